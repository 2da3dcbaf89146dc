package za.co.immedia.alchemy.interactors.interfaces;

/**
 * Loads the service directory categories; the result goes to SDCategoriesInteractorListener.
 */
public interface SDCategoriesInteractor {

    void fetchServiceDirectoryCategories();

    /**
     * Cancels the requests in flight, so no callback follows.
     */
    void onDetach();
}
