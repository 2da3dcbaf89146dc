/*
 * Calls the detail presenter makes on its screen: showing a business's title, likes, address,
 * description and image, reading the business as a string, showing alerts, starting an action and
 * disabling the web site button.
 */
package za.co.immedia.alchemy.ui.services.details.interfaces;

import android.os.Bundle;

public interface SDBusinessDetailView {

    void setTitle(String title);

    void setLikesIcon(int iconResourceId);

    void setLikeText(boolean liked, int likes);

    void setStreetAddress(String address);

    void setDescription(String description);

    void setDisplayImage(String imageUrl);

    String getBusinessDetailString();

    void showAlertDialog(String title, String msg);

    void transitionTo(int navigationId, Bundle bundle);

    void disableWebsiteButton();
}
