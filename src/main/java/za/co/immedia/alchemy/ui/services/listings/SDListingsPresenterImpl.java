/*
 * Connects a listings screen to a data source that fetches businesses and records likes.
 * fetchBusinesses shows a loader and asks the interactor; its callbacks onFetchBusinesses and
 * onError stop the loader, fill or hide the list, and attach or clear search filtering. Row click
 * callbacks pack a business's email, phone, website or share details into Bundle extras and ask
 * the view to transition with a numeric code. The interactor and adapter are each created from an
 * injected provider on first use and reused after that. Like and unlike requests store the tapped
 * row position, which the matching reply uses to update that row.
 */
package za.co.immedia.alchemy.ui.services.listings;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.common.util.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.SDListingsAdapter;
import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor;
import za.co.immedia.alchemy.models.servicedirectory.LikeResponse;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusiness;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusinessResponse;
import za.co.immedia.alchemy.ui.services.listings.interfaces.SDListingsPresenter;
import za.co.immedia.alchemy.ui.services.listings.interfaces.SDListingsView;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsAdapterListener;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;

public class SDListingsPresenterImpl implements SDListingsPresenter, SDListingsInteractorListener, SDListingsAdapterListener {


    private final String TAG = getClass().getSimpleName();

    private SDListingsView sdListingsView;

    private Provider<SDListingsInteractor> sdListingsUseCaseProvider;
    private SDListingsInteractor sdListingsInteractor;

    private Provider<SDListingsAdapter> sdListingsAdapterProvider;
    private SDListingsAdapter sdListingsAdapter;

    private ResourceHelper resourceHelper;

    /**
     * Holds only one row index, set by the most recent onClickLike or onClickUnlike, and read when
     * a like or unlike reply arrives.
     */
    private int currentPosition;

    /**
     * Both a submitted query and every text change run the adapter's filter with the text.
     * Returning false leaves the SearchView's default handling in place.
     */
    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            getSdListingsAdapter().getFilter().filter(query);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            getSdListingsAdapter().getFilter().filter(newText);
            return false;
        }
    };

    public SDListingsPresenterImpl(SDListingsView sdListingsView, Provider<SDListingsInteractor> sdListingsUseCaseProvider,
                                   Provider<SDListingsAdapter> sdListingsAdapterProvider, ResourceHelper resourceHelper) {
        this.sdListingsView = sdListingsView;
        this.sdListingsUseCaseProvider = sdListingsUseCaseProvider;
        this.sdListingsAdapterProvider = sdListingsAdapterProvider;
        this.resourceHelper = resourceHelper;

    }

    /**
     * Takes one instance from the provider on the first call and caches it, so fetches, likes and
     * onDetach all reach the same interactor.
     */
    public SDListingsInteractor getSdListingsInteractor() {
        if (sdListingsInteractor == null) {
            sdListingsInteractor = sdListingsUseCaseProvider.get();
        }
        return sdListingsInteractor;
    }

    /**
     * Cached the same way, so the filter listener, the list data and setAdapter all work on one
     * adapter instance.
     */
    public SDListingsAdapter getSdListingsAdapter() {
        if (sdListingsAdapter == null) {
            Log.i(TAG, "getSdListingsAdapter create new");
            sdListingsAdapter = sdListingsAdapterProvider.get();
        }
        return sdListingsAdapter;
    }

    @Override
    public void onDetach() {
        // If nothing has been fetched or liked yet, this call creates the interactor just to
        // detach it.
        getSdListingsInteractor().onDetach();
    }

    @Override
    public void fetchBusinesses(String searchTerm) {
        // The loader started here is stopped by either onFetchBusinesses or onError.
        sdListingsView.startRefreshLoader();
        getSdListingsInteractor().fetchBusinesses(searchTerm);
    }

    @Override
    public void onFetchBusinesses(List<ServiceDirectoryBusinessResponse> serviceDirectoryBusinessResponses) {
        sdListingsView.stopRefreshLoader();
        List<ServiceDirectoryBusiness> serviceDirectoryBusinesses = new ArrayList<>();
        // A null list and an empty list both take the else branch, which leaves any items already
        // in the adapter untouched.
        if (serviceDirectoryBusinessResponses != null && serviceDirectoryBusinessResponses.size() > 0) {
            for (ServiceDirectoryBusinessResponse businessResponse : serviceDirectoryBusinessResponses) {
                Log.i(TAG, businessResponse.getData().toString() + "\n");
                serviceDirectoryBusinesses.add(businessResponse.getData());
            }
            getSdListingsAdapter().setServiceDirectoryBusinesses(serviceDirectoryBusinesses);
            // The query listener is attached only when there is data to filter.
            sdListingsView.setOnQueryTextListener(onQueryTextListener);
            sdListingsView.setAdapter(getSdListingsAdapter());
            sdListingsView.setEmptyViewVisibility(false);
            sdListingsView.setRecyclerViewVisibility(true);
        } else {
            Log.e(TAG, "Could not get any Service Directory Businesses");
            sdListingsView.setOnQueryTextListener(null);
            sdListingsView.setEmptyViewVisibility(true);
            sdListingsView.setRecyclerViewVisibility(false);
        }
    }

    @Override
    public void onError(String error) {
        Log.e(TAG, "Error: " + error);
        sdListingsView.stopRefreshLoader();
        sdListingsView.setOnQueryTextListener(null);
        showAlertDialog("Error", error);
        // The empty view replaces the list only when the adapter holds no items, so earlier
        // results stay visible after a failed refresh. The search listener is cleared in both
        // cases.
        if (getSdListingsAdapter().getItemCount() <= 0) {
            sdListingsView.setEmptyViewVisibility(true);
            sdListingsView.setRecyclerViewVisibility(false);
        }
    }

    @Override
    public void onLikeBusiness(LikeResponse likeResponse) {
        // Updates the row stored by the last like or unlike tap, using the count and liked state
        // from the reply.
        getSdListingsAdapter().updateLikeCount(currentPosition, likeResponse.getCount(), likeResponse.isLiked());

    }

    @Override
    public void onUnlikeBusiness(LikeResponse likeResponse) {
        getSdListingsAdapter().updateLikeCount(currentPosition, likeResponse.getCount(), likeResponse.isLiked());

    }

    @Override
    public void onClickBusiness(String serviceDirectoryBusinessId) {
        sdListingsView.transitionTo(serviceDirectoryBusinessId);
    }

    @Override
    public void onClickEmail(String email) {
        // A null or empty email shows a warning dialog. Otherwise the address is sent with
        // transition code 1 under INTENT_CODE_BUSINESS_EMAIL. A whitespace-only string such as " "
        // is not equal to "", so it passes.
        if (email != null && !email.equals("")) {
            Bundle extras = new Bundle();
            extras.putString("INTENT_CODE_BUSINESS_EMAIL", email);
            sdListingsView.transitionTo(1, extras);
        } else {
            showAlertDialog(resourceHelper.getString(R.string.text_warning), resourceHelper.getString(R.string.sentence_business_email_empty));
        }

    }

    @Override
    public void onClickWebsite(String websiteUrl) {
        // TextUtils.isEmpty treats null and "" alike. For an empty URL nothing happens and no
        // dialog is shown, unlike the email and call handlers.
        if (!TextUtils.isEmpty(websiteUrl)) {
            Bundle extras = new Bundle();
            extras.putString("INTENT_CODE_BUSINESS_URL", websiteUrl);
            sdListingsView.transitionTo(4, extras);
        }
    }

    @Override
    public void onClickCall(String number) {
        // Same check as onClickEmail. A non-empty number is sent with transition code 2 under
        // INTENT_CODE_BUSINESS_PHONE_NUMBER.
        if (number != null && !number.equals("")) {
            Bundle extras = new Bundle();
            extras.putString("INTENT_CODE_BUSINESS_PHONE_NUMBER", number);
            sdListingsView.transitionTo(2, extras);
        } else {
            showAlertDialog(resourceHelper.getString(R.string.text_warning), resourceHelper.getString(R.string.sentence_business_phone_number_empty));
        }
    }

    @Override
    public void onClickShare(String url, String businessName, String phoneNumber, String address, String email) {
        Bundle extras = new Bundle();
        // Each of the five fields falls back to the same share-unavailable string when it is null,
        // empty or whitespace-only. Every key is therefore always present for transition code 3.
        extras.putString("INTENT_CODE_BUSINESS_URL", Strings.isEmptyOrWhitespace(url) ? resourceHelper.getString(R.string.service_share_unavailable) : url);
        extras.putString("INTENT_CODE_BUSINESS_NAME", Strings.isEmptyOrWhitespace(businessName) ? resourceHelper.getString(R.string.service_share_unavailable) : businessName);
        extras.putString("INTENT_CODE_BUSINESS_PHONE_NUMBER", Strings.isEmptyOrWhitespace(phoneNumber) ? resourceHelper.getString(R.string.service_share_unavailable) : phoneNumber);
        extras.putString("INTENT_CODE_BUSINESS_ADDRESS", Strings.isEmptyOrWhitespace(address) ? resourceHelper.getString(R.string.service_share_unavailable) : address);
        extras.putString("INTENT_CODE_BUSINESS_EMAIL", Strings.isEmptyOrWhitespace(email) ? resourceHelper.getString(R.string.service_share_unavailable) : email);
        sdListingsView.transitionTo(3, extras);
    }

    @Override
    public void onClickLike(String serviceBusinessId, int currentPosition) {
        // Stored before the request is made, because onLikeBusiness reads this field to find the
        // row to update.
        this.currentPosition = currentPosition;
        getSdListingsInteractor().likeBusiness(serviceBusinessId);

    }

    @Override
    public void onClickUnlike(String serviceBusinessId, int currentPosition) {
        // Same ordering as onClickLike: the position must be set before onUnlikeBusiness runs.
        this.currentPosition = currentPosition;
        getSdListingsInteractor().unlikeBusiness(serviceBusinessId);
    }

    @Override
    public void showAlertDialog(String title, String message) {
        sdListingsView.showAlertDialog(title, message);
    }
}
