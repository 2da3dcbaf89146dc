/*
 * Mediates between the categories view and an interactor that loads the data.
 * fetchServiceDirectoryCategories starts the spinner and asks the interactor, which later calls
 * either onFetchServiceDirectoryCategories or onError. On success each response is unwrapped into
 * a category, the categories are handed to a single adapter, and the search box is wired to that
 * adapter's filter. Category taps reported by the adapter are forwarded to the view for
 * navigation. The interactor and adapter are created lazily from providers and then kept.
 */
package za.co.immedia.alchemy.ui.services.categories;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.SDCategoriesAdapter;
import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryCategory;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryCategoryResponse;
import za.co.immedia.alchemy.ui.services.categories.interfaces.SDCategoriesPresenter;
import za.co.immedia.alchemy.ui.services.categories.interfaces.SDCategoriesView;
import za.co.immedia.alchemy.ui.services.categories.listeners.SDCategoriesAdapterListener;
import za.co.immedia.alchemy.ui.services.categories.listeners.SDCategoriesInteractorListener;

public class SDCategoriesPresenterImpl implements SDCategoriesPresenter, SDCategoriesInteractorListener, SDCategoriesAdapterListener {
    private final String TAG = getClass().getSimpleName();

    private SDCategoriesView sdCategoriesView;
    /**
     * The providers delay creation until first use, and the getters cache the result, so refetches
     * reuse the same interactor and adapter.
     */
    private Provider<SDCategoriesInteractor> sdCategoriesUseCaseProvider;
    private Provider<SDCategoriesAdapter> sdCategoriesAdapterProvider;

    private SDCategoriesInteractor sdCategoriesInteractor;
    private SDCategoriesAdapter sdCategoriesAdapter;

    public SDCategoriesPresenterImpl(SDCategoriesView sdCategoriesView,
                                      Provider<SDCategoriesInteractor> sdCategoriesUseCaseProvider,
                                      Provider<SDCategoriesAdapter> sdCategoriesAdapterProvider) {
        this.sdCategoriesView = sdCategoriesView;
        this.sdCategoriesUseCaseProvider = sdCategoriesUseCaseProvider;
        this.sdCategoriesAdapterProvider = sdCategoriesAdapterProvider;
    }

    private SDCategoriesInteractor getSdCategoriesInteractor() {
        if (sdCategoriesInteractor == null) {
            sdCategoriesInteractor = this.sdCategoriesUseCaseProvider.get();
        }
        return sdCategoriesInteractor;
    }

    public SDCategoriesAdapter getSdCategoriesAdapter() {
        if (sdCategoriesAdapter == null) {
            sdCategoriesAdapter = this.sdCategoriesAdapterProvider.get();
        }
        return sdCategoriesAdapter;
    }

    /**
     * Both submitting and each text change run the adapter's filter. Returning false leaves the
     * SearchView's own default handling in place.
     */
    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            getSdCategoriesAdapter().getFilter().filter(query);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            getSdCategoriesAdapter().getFilter().filter(newText);
            return false;
        }
    };

    @Override
    public void fetchServiceDirectoryCategories() {
        sdCategoriesView.startRefreshLoader();
        getSdCategoriesInteractor().fetchServiceDirectoryCategories();
    }

    /**
     * The getter creates an interactor if none existed yet, so detaching before any fetch still
     * builds one.
     */
    @Override
    public void onDetach() {
        getSdCategoriesInteractor().onDetach();
    }

    /**
     * A null list shows the empty view, but an empty non-null list takes the success branch and
     * shows an empty grid. For example, a list of three responses yields three categories, one
     * from each getData().
     */
    @Override
    public void onFetchServiceDirectoryCategories(List<ServiceDirectoryCategoryResponse> serviceDirectoryCategoryList) {
        sdCategoriesView.stopRefreshLoader();
        List<ServiceDirectoryCategory> serviceDirectoryCategories = new ArrayList<>();

        if (serviceDirectoryCategoryList != null) {
            for (ServiceDirectoryCategoryResponse serviceDirectoryCategoryResponse: serviceDirectoryCategoryList) {
                serviceDirectoryCategories.add(serviceDirectoryCategoryResponse.getData());
            }
            getSdCategoriesAdapter().addServiceDirectoryCategories(serviceDirectoryCategories);
            // Search stays attached only while data exists; both failure paths remove it, so
            // typing then filters nothing.
            sdCategoriesView.setOnQueryTextListener(onQueryTextListener);
            sdCategoriesView.setAdapter(getSdCategoriesAdapter());
            sdCategoriesView.setEmptyViewVisibility(false);
            sdCategoriesView.setRecyclerViewVisibility(true);
        } else {
            Log.e(TAG, "Could not get any Service Directory Categories");
            sdCategoriesView.setOnQueryTextListener(null);
            sdCategoriesView.setEmptyViewVisibility(true);
            sdCategoriesView.setRecyclerViewVisibility(false);
        }
    }

    /**
     * Shows the message in a dialog titled "Error", and stops the spinner, detaches search and
     * replaces the grid with the empty view.
     */
    @Override
    public void onError(String errMsg) {
        Log.e(TAG, "Error: " + errMsg);
        sdCategoriesView.stopRefreshLoader();
        sdCategoriesView.setOnQueryTextListener(null);
        sdCategoriesView.showAlertDialog("Error", errMsg);
        sdCategoriesView.setEmptyViewVisibility(true);
        sdCategoriesView.setRecyclerViewVisibility(false);
    }

    /**
     * Called by the adapter when a category is tapped, and forwards its id and name to the view.
     */
    @Override
    public void onClickCategory(String categoryId, String categoryName) {
        sdCategoriesView.transitionTo(categoryId, categoryName);
    }
}
