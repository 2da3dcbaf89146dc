package za.co.immedia.alchemy.interactors.interfaces;

/**
 * Likes and unlikes a business for the signed-in user; results go to
 * SDBusinessDetailInteractorListener.
 */
public interface SDBusinessDetailInteractor {

    void likeBusiness(String businessId);

    void unlikeBusiness(String businessId);

    /**
     * Cancels the requests in flight, so no callback follows.
     */
    void onDetach();
}
