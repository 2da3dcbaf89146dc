package za.co.immedia.alchemy.interactors;


import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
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

    private final NetworkManager mNetworkManager;
    /** The sign-in requests shared with registration. */
    private final RegisterInteractorImpl mUserRequests;
    private final GlobalLabsNetworkManager mGlobalLabsNetworkManager;
    private final CompositeSubscription mCompositeSubscription;
    private final FirebaseNetworkManager mFirebaseNetworkManager;
    private final SettingsHelper mSettingsHelper;

    public LoginInteractorImpl(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
                               CompositeSubscription compositeSubscription, FirebaseNetworkManager firebaseNetworkManager,
                               SettingsHelper settingsHelper) {
        mNetworkManager = networkManager;
        mUserRequests = new RegisterInteractorImpl(networkManager);
        mGlobalLabsNetworkManager = globalLabsNetworkManager;
        mCompositeSubscription = compositeSubscription;
        mFirebaseNetworkManager = firebaseNetworkManager;
        mSettingsHelper = settingsHelper;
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
        Observable<?> request = mGlobalLabsNetworkManager.createGlobalLabsUser(username, password, phoneNumber);
        mCompositeSubscription.add(request
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        listener.onSuccess();
                    }
                }));
    }
}
