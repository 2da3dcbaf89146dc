/*
 * Direct getters and setters for the signed-in user's state, plus one asynchronous access token
 * refresh.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.user.ApplicationUser;

/**
 * The signed-in user, their tokens and the device they registered for push.
 */
public interface UserAccountInteractor {

    ApplicationUser getUser();

    void updateUser(ApplicationUser user);

    boolean isUserSignedIn();

    void signOut();

    String getAccessToken();

    String getPushToken();

    String getDeviceRegistrationId();

    void updateDeviceRegistrationId(String registrationId);

    /**
     * Reports only success or failure, and the listener gets no token, so a caller reads the
     * refreshed token through getAccessToken afterwards.
     */
    void refreshAccessToken(CompositeSubscription compositeSubscription, RefreshAccessTokenOnFinishedListener listener);
}
