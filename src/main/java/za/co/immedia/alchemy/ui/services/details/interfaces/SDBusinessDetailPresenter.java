/*
 * Presenter actions for a business detail screen: filling its views, handling its five buttons,
 * and detaching.
 */
package za.co.immedia.alchemy.ui.services.details.interfaces;

public interface SDBusinessDetailPresenter {

    void populateUI();

    void onClickEmail();

    void onClickCall();

    void onClickShare();

    void onClickLike();

    void onClickWebsite();

    void onDetach();
}
