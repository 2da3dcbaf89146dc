/*
 * Turns one business, which arrives from the view as a JSON string, into the detail screen's
 * contents and actions. The business is parsed on first use and cached, and every handler reads
 * that cached copy. The view supplies the string and receives the title, the icons, alerts and
 * numbered transitions that carry a Bundle. Like and unlike requests go to an interactor taken
 * lazily from a Provider. Its replies come back through the listener callbacks, which write the
 * new state into the cached business and redraw the like icon and text.
 */
package za.co.immedia.alchemy.ui.services.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.util.Strings;
import com.google.gson.Gson;

import javax.inject.Provider;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.models.servicedirectory.LikeResponse;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusiness;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailPresenter;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailView;
import za.co.immedia.alchemy.ui.services.details.listeners.SDBusinessDetailInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public class SDBusinessDetailPresenterImpl implements SDBusinessDetailPresenter, SDBusinessDetailInteractorListener {

    private final String TAG = getClass().getSimpleName();
    private AnalyticsTracker AnalyticsTracker;
    private ResourceHelper resourceHelper;
    private Gson gson;
    private SettingsHelper settingsHelper;
    private SDBusinessDetailView sdBusinessDetailView;
    private SDBusinessDetailInteractor sdBusinessDetailInteractor;
    private Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider;

    /**
     * Cached parse of the view's JSON. It is null until getServiceDirectoryBusiness first runs,
     * and like and unlike replies update it in place.
     */
    private ServiceDirectoryBusiness serviceDirectoryBusiness;

    public SDBusinessDetailPresenterImpl(SDBusinessDetailView sdBusinessDetailView, AnalyticsTracker AnalyticsTracker, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider, Gson gson, SettingsHelper settingsHelper, ResourceHelper resourceHelper) {
        this.sdBusinessDetailView = sdBusinessDetailView;
        this.AnalyticsTracker = AnalyticsTracker;
        this.sdBusinessDetailInteractorProvider = sdBusinessDetailInteractorProvider;
        this.gson = gson;
        this.settingsHelper = settingsHelper;
        this.resourceHelper = resourceHelper;
    }

    /**
     * The Provider is asked only once, on the first call, and later calls return that same
     * interactor.
     */
    public SDBusinessDetailInteractor getSdBusinessDetailInteractor() {
        if (sdBusinessDetailInteractor == null) {
            sdBusinessDetailInteractor = sdBusinessDetailInteractorProvider.get();
        }

        return sdBusinessDetailInteractor;
    }

    /**
     * The view's string is parsed only on the first call, so a later change to that string is
     * never seen. The show-detail analytics event is sent in the same branch, so it fires once per
     * presenter. It fires from whichever method touches the business first, populateUI or a click
     * handler.
     */
    public ServiceDirectoryBusiness getServiceDirectoryBusiness() {
        if (serviceDirectoryBusiness == null) {
            serviceDirectoryBusiness = gson.fromJson(sdBusinessDetailView.getBusinessDetailString(), ServiceDirectoryBusiness.class);
            AnalyticsTracker.sendEventServiceDirectoryShowDetail(getServiceDirectoryBusiness().getName());
        }

        return serviceDirectoryBusiness;
    }

    @Override
    public void onDetach() {
        // If no interactor exists yet, this call creates one from the provider just to detach it.
        getSdBusinessDetailInteractor().onDetach();
    }

    @Override
    public void onClickEmail() {
        // Only null and the empty string count as missing here, with no blank check as in
        // onClickShare, so an address made only of spaces still reaches transition 1.
        if (getServiceDirectoryBusiness().getEmail() != null && !getServiceDirectoryBusiness().getEmail().equals("")) {
            AnalyticsTracker.sendEventBusinessEmail(getServiceDirectoryBusiness().getName());
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_CODE_BUSINESS_EMAIL", getServiceDirectoryBusiness().getEmail());
            sdBusinessDetailView.transitionTo(1, bundle);
        } else {
            sdBusinessDetailView.showAlertDialog(resourceHelper.getString(R.string.text_warning), resourceHelper.getString(R.string.sentence_business_email_empty));
        }
    }

    @Override
    public void onClickCall() {
        // The number follows the same rule as the email: it is tracked and sent under
        // INTENT_CODE_BUSINESS_PHONE_NUMBER with action 2; otherwise a warning alert is shown.
        if (getServiceDirectoryBusiness().getPhoneNumber() != null && !getServiceDirectoryBusiness().getPhoneNumber().equals("")) {
            AnalyticsTracker.sendEventBusinessCall(getServiceDirectoryBusiness().getName());
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_CODE_BUSINESS_PHONE_NUMBER", getServiceDirectoryBusiness().getPhoneNumber());
            sdBusinessDetailView.transitionTo(2, bundle);
        } else {
            sdBusinessDetailView.showAlertDialog(resourceHelper.getString(R.string.text_warning), resourceHelper.getString(R.string.sentence_business_phone_number_empty));
        }
    }

    @Override
    public void onClickShare() {
        Bundle bundle = new Bundle();

        // Every field is filled, so the share Bundle always holds five entries. A blank value,
        // such as a URL of only spaces, is replaced by the service_share_unavailable string, and
        // the Bundle goes out with action 3.
        bundle.putString("INTENT_CODE_BUSINESS_URL", Strings.isEmptyOrWhitespace(getServiceDirectoryBusiness().getBusinessUrl()) ? resourceHelper.getString(R.string.service_share_unavailable) : getServiceDirectoryBusiness().getBusinessUrl());

        bundle.putString("INTENT_CODE_BUSINESS_NAME", Strings.isEmptyOrWhitespace(getServiceDirectoryBusiness().getName()) ? resourceHelper.getString(R.string.service_share_unavailable) : getServiceDirectoryBusiness().getName());
        bundle.putString("INTENT_CODE_BUSINESS_PHONE_NUMBER", Strings.isEmptyOrWhitespace(getServiceDirectoryBusiness().getPhoneNumber()) ? resourceHelper.getString(R.string.service_share_unavailable) : getServiceDirectoryBusiness().getPhoneNumber());
        bundle.putString("INTENT_CODE_BUSINESS_EMAIL", Strings.isEmptyOrWhitespace(getServiceDirectoryBusiness().getEmail()) ? resourceHelper.getString(R.string.service_share_unavailable) : getServiceDirectoryBusiness().getEmail());
        bundle.putString("INTENT_CODE_BUSINESS_ADDRESS", Strings.isEmptyOrWhitespace(getServiceDirectoryBusiness().getAddress()) ? resourceHelper.getString(R.string.service_share_unavailable) : getServiceDirectoryBusiness().getAddress());
        sdBusinessDetailView.transitionTo(3, bundle);

    }

    @Override
    public void onClickLike() {

        // Liking needs an application user from settingsHelper; without one, only the warning
        // alert appears. The cached isLiked flag picks the request, so a liked business gets an
        // unlike call. Only the like path is sent to analytics.
        if (settingsHelper.getApplicationUser() != null) {
            if (getServiceDirectoryBusiness().isLiked()) {
                getSdBusinessDetailInteractor().unlikeBusiness(getServiceDirectoryBusiness().getId());
            } else {
                getSdBusinessDetailInteractor().likeBusiness(getServiceDirectoryBusiness().getId());
                AnalyticsTracker.sendEventBusinessLike(getServiceDirectoryBusiness().getName());
            }
        } else {
            sdBusinessDetailView.showAlertDialog(resourceHelper.getString(R.string.text_warning), resourceHelper.getString(R.string.sentence_business_like_login_error));
        }

    }

    @Override
    public void populateUI() {
        // A null or empty URL disables the website button. onClickWebsite tests the same
        // condition, so with such a URL its click does nothing.
        if (!(!TextUtils.isEmpty(getServiceDirectoryBusiness().getBusinessUrl())))
            sdBusinessDetailView.disableWebsiteButton();
        sdBusinessDetailView.setTitle(getServiceDirectoryBusiness().getName());
        sdBusinessDetailView.setStreetAddress(getServiceDirectoryBusiness().getAddress());
        sdBusinessDetailView.setDescription(getServiceDirectoryBusiness().getDescription());
        sdBusinessDetailView.setDisplayImage(getServiceDirectoryBusiness().getIconUrl());
        // The like text and the icon both follow the cached flag: for example, liked with 12 likes
        // gives the red icon and setLikeText(true, 12).
        sdBusinessDetailView.setLikeText(getServiceDirectoryBusiness().isLiked(), getServiceDirectoryBusiness().getLikeCount());
        sdBusinessDetailView.setLikesIcon(getServiceDirectoryBusiness().isLiked() ? R.drawable.ic_like_red : R.drawable.ic_like_gray);
    }

    @Override
    public void onClickWebsite() {
        if (!TextUtils.isEmpty(getServiceDirectoryBusiness().getBusinessUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_CODE_BUSINESS_URL", getServiceDirectoryBusiness().getBusinessUrl());
            sdBusinessDetailView.transitionTo(4, bundle);
        }
    }

    @Override
    public void onError(String message) {
        // Interactor failures are logged, and the message is shown unchanged under a fixed title.
        Log.e(TAG, "Error: " + message);
        sdBusinessDetailView.showAlertDialog("Error", message);
    }

    @Override
    public void onUnlikeBusiness(LikeResponse unlikeResponse) {
        // The reply, not the request, decides the new state, since both callbacks pass on the
        // returned flag and count.
        updateLikeIconStatus(unlikeResponse.isLiked(), unlikeResponse.getCount());
    }

    @Override
    public void onLikeBusiness(LikeResponse likeResponse) {
        updateLikeIconStatus(likeResponse.isLiked(), likeResponse.getCount());
    }

    /**
     * The reply is written into the cached business before redrawing. This way the next
     * onClickLike picks like or unlike from the returned state, and a later populateUI shows the
     * same count.
     */
    private void updateLikeIconStatus(boolean isLiked, int likeCount) {
        getServiceDirectoryBusiness().setLiked(isLiked);
        getServiceDirectoryBusiness().setLikeCount(likeCount);
        sdBusinessDetailView.setLikesIcon(isLiked ? R.drawable.ic_like_red : R.drawable.ic_like_gray);
        sdBusinessDetailView.setLikeText(isLiked, likeCount);
    }

}
