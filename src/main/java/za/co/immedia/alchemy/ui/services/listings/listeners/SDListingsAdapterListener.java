/*
 * Callbacks a listings adapter uses to report taps on a row or on its buttons. Like and unlike
 * also pass the row position so the reply can update that row.
 */
package za.co.immedia.alchemy.ui.services.listings.listeners;

public interface SDListingsAdapterListener {


    void onClickBusiness(String serviceDirectoryBusinessId);

    void onClickEmail(String email);

    void onClickWebsite(String websiteUrl);

    void onClickCall(String number);

    void onClickShare(String url, String businessName, String phoneNumber, String address, String email);

    void onClickLike(String serviceBusinessId, int currentPosition);

    void onClickUnlike(String serviceBusinessId, int currentPosition);

    void showAlertDialog(String title, String message);
}
