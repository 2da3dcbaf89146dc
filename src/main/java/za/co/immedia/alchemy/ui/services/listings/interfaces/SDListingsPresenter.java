/*
 * Presenter actions for a category's business listings: fetching them by category id, and
 * detaching.
 */
package za.co.immedia.alchemy.ui.services.listings.interfaces;

public interface SDListingsPresenter {

    void fetchBusinesses(String categoryId);

    void onDetach();
}
