/*
 * The actions a service directory categories screen asks of its presenter: loading the categories
 * and detaching.
 */
package za.co.immedia.alchemy.ui.services.categories.interfaces;

public interface SDCategoriesPresenter {

    void fetchServiceDirectoryCategories();

    void onDetach();
}
