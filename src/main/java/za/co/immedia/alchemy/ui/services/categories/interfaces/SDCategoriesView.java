/*
 * Calls the categories presenter makes on its screen: filling the list through an adapter,
 * switching the loader, the empty view and the list, showing alerts, hooking up the search field
 * and opening a chosen category.
 */
package za.co.immedia.alchemy.ui.services.categories.interfaces;

import androidx.appcompat.widget.SearchView;

import za.co.immedia.alchemy.adapters.SDCategoriesAdapter;

public interface SDCategoriesView {

    void setAdapter(SDCategoriesAdapter sdCategoriesAdapter);

    void startRefreshLoader();

    void stopRefreshLoader();

    void showAlertDialog(String title, String message);

    void setOnQueryTextListener(SearchView.OnQueryTextListener listener);

    void transitionTo(String categoryId, String categoryName);

    void setEmptyViewVisibility(boolean isVisible);

    void setRecyclerViewVisibility(boolean isVisible);
}
