/*
 * Receives a category tap from the adapter, with the category's id and display name.
 */
package za.co.immedia.alchemy.ui.services.categories.listeners;

public interface SDCategoriesAdapterListener {

    void onClickCategory(String categoryId, String categoryName);
}
