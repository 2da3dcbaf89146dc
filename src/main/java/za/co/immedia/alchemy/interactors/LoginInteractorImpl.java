package za.co.immedia.alchemy.interactors;


import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.login.listeners.OnCheckUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Runs the sign-in screen's requests off the main thread and reports on it. Every request joins
 * the CompositeSubscription this interactor was built with.
 */
public class LoginInteractorImpl implements LoginInteractor {

    /** The sign-in requests shared with registration. */
    private final RegisterInteractorImpl mUserRequests;
    /** The lab account request shared with the code screen's resend. */
    private final OtpInteractorImpl mCodeRequests;
    private final CompositeSubscription mCompositeSubscription;
    private final FirebaseNetworkManager mFirebaseNetworkManager;

    public LoginInteractorImpl(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
                               CompositeSubscription compositeSubscription, FirebaseNetworkManager firebaseNetworkManager,
                               SettingsHelper settingsHelper) {
        mUserRequests = new RegisterInteractorImpl(networkManager);
        mCodeRequests = new OtpInteractorImpl(networkManager, globalLabsNetworkManager, firebaseNetworkManager);
        mCompositeSubscription = compositeSubscription;
        mFirebaseNetworkManager = firebaseNetworkManager;
    }

    @Override
    public void fetchPushToken() {
        // FirebaseInstanceId hands out the cached token and starts generating one when there is
        // none yet; the OTP screen reads it again when it registers the device.
        mCompositeSubscription.add(Observable.fromCallable(mFirebaseNetworkManager::getPushToken)
                .subscribeOn(Schedulers.io())
                .subscribe(token -> Timber.d("Push token %s", token == null ? "pending" : "available"),
                        error -> Timber.w(error, "Could not read the push token")));
    }

    @Override
    public void checkUserExists(String phoneNumber, final OnCheckUserExistsFinishedListener listener) {
        mUserRequests.getUserExists(mCompositeSubscription, phoneNumber, listener);
    }

    @Override
    public void requestOtp(String phoneNumber, final OnRequestOtpFinishedListener listener) {
        mUserRequests.requestOtpToken(mCompositeSubscription, phoneNumber, listener);
    }

    @Override
    public void createGlobalLabsUser(String username, String password, String phoneNumber, final OnCreateGlobaLabsUserlistener listener) {
        mCodeRequests.submitGlobalLabsUserCreation(mCompositeSubscription, username, password, phoneNumber, listener);
    }
}
