/*
 * Declares what a home-screen presenter offers: loading and updating the current user, device and
 * push registration, sign-out, fetching the live stream and featured campaigns, and an onResume
 * hook.
 */
package za.co.immedia.alchemy.ui.home.interfaces;

import za.co.immedia.alchemy.models.user.ApplicationUser;

public interface HomePresenter {

    void fetchCurrentUser();

    void checkDeviceRegistered();

    boolean isUserSignedIn();

    void updateCurrentUser(String userJson);

    ApplicationUser getUser();

    void registerDeviceForPush();

    void signOut();

    void onFeaturedMenuItemSelected();

    void fetchLiveStream();

    void fetchFeaturedCampaigns();

    void validateSearchFunction(Boolean b);

    void setPushToken();

    void validateFeaturedCampaigns();

    public void onResume();

}
