/*
 * Derives sign-in state, tokens and the registration id from the ApplicationUser held by
 * SettingsHelper, and takes the push token from FirebaseNetworkManager. Every read goes back to
 * the settings store, so changes made through updateUser or signOut show up on the next call.
 * refreshAccessToken sends the stored refresh token and writes the new tokens and expiry back into
 * the stored user.
 */
package za.co.immedia.alchemy.interactors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Keeps the user in the settings store; a refresh grant renews their tokens.
 */
public class UserAccountInteractorImpl implements UserAccountInteractor {

    private final NetworkManager mNetworkManager;
    private final SettingsHelper mSettingsHelper;
    private final FirebaseNetworkManager mFirebaseNetworkManager;

    public UserAccountInteractorImpl(NetworkManager networkManager, SettingsHelper settingsHelper,
                                     FirebaseNetworkManager firebaseNetworkManager) {
        mNetworkManager = networkManager;
        mSettingsHelper = settingsHelper;
        mFirebaseNetworkManager = firebaseNetworkManager;
    }

    @Override
    public ApplicationUser getUser() {
        return mSettingsHelper.getApplicationUser();
    }

    @Override
    public void updateUser(ApplicationUser user) {
        mSettingsHelper.setApplicationUser(user);
    }

    @Override
    public boolean isUserSignedIn() {
        ApplicationUser user = getUser();
        // A stored user without an access token counts as signed out.
        return user != null && user.accessToken != null;
    }

    @Override
    public void signOut() {
        // Clearing the stored user makes every user-based getter here return null and
        // isUserSignedIn return false.
        mSettingsHelper.setApplicationUser(null);
    }

    @Override
    public String getAccessToken() {
        ApplicationUser user = getUser();
        return user == null ? null : user.accessToken;
    }

    @Override
    public String getPushToken() {
        return mFirebaseNetworkManager.getPushToken();
    }

    @Override
    public String getDeviceRegistrationId() {
        ApplicationUser user = getUser();
        return user == null ? null : user.registrationId;
    }

    @Override
    public void updateDeviceRegistrationId(String registrationId) {
        ApplicationUser user = getUser();
        // With no stored user, the id is dropped and nothing is written.
        if (user != null) {
            user.setRegistrationId(registrationId);
            // The change exists only on the object getUser returned until it is written back here.
            updateUser(user);
        }
    }

    @Override
    public void refreshAccessToken(CompositeSubscription compositeSubscription, RefreshAccessTokenOnFinishedListener listener) {
        ApplicationUser user = getUser();
        // Reports an error synchronously, before any request, when there is no refresh token to
        // send.
        if (user == null || user.refreshToken == null) {
            listener.onError(new IllegalStateException("No user is signed in"));
            return;
        }
        // Runs on the io scheduler, where the other interactors shown use a new thread.
        compositeSubscription.add(mNetworkManager.submitRefreshToken(user.refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The user is read again because signOut may have run while the request was
                    // out. In that case the tokens are not saved, and the listener gets an error
                    // instead.
                    ApplicationUser current = getUser();
                    if (current == null) {
                        listener.onError(new IllegalStateException("No user is signed in"));
                        return;
                    }
                    current.accessToken = response.accessToken;
                    current.refreshToken = response.refreshToken;
                    // The expiry is set from expiresIn through its setter before saving, so both
                    // tokens and the expiry are written in a single updateUser call.
                    current.setAccessTokenExpiryTimeStamp(response.expiresIn);
                    updateUser(current);
                    listener.onSuccess();
                }, listener::onError));
    }
}
