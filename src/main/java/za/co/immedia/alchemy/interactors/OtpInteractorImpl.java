/*
 * Handles the one-time code screen: submitting the code, asking for a new one, reading the user's
 * profile, creating the GlobalLabs account and starting the SMS retriever. Code requests and the
 * profile fetch are delegated to an internal RegisterInteractorImpl built on the same
 * NetworkManager. The other calls subscribe directly, each adding its subscription to the
 * CompositeSubscription passed in, so the caller can cancel everything at once. Results reach the
 * per-call listener on the Android main thread.
 */
package za.co.immedia.alchemy.interactors;


import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.models.auth.AccessTokenResponse;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.OnSubmitOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.StartSMSListenerListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;

/**
 * Runs the one-time code screen's requests off the main thread and reports on it.
 */
public class OtpInteractorImpl implements OtpInteractor {

    /**
     * Used directly only by submitOtp; the other NetworkManager requests go through mUserRequests.
     */
    private final NetworkManager mNetworkManager;
    /** The sign-in requests shared with registration. */
    private final RegisterInteractorImpl mUserRequests;
    private final GlobalLabsNetworkManager mGlobalLabsNetworkManager;
    private final FirebaseNetworkManager mFirebaseNetworkManager;

    public OtpInteractorImpl(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
                             FirebaseNetworkManager firebaseNetworkManager) {
        mNetworkManager = networkManager;
        mUserRequests = new RegisterInteractorImpl(networkManager);
        mGlobalLabsNetworkManager = globalLabsNetworkManager;
        mFirebaseNetworkManager = firebaseNetworkManager;
    }

    @Override
    public void submitOtp(CompositeSubscription compositeSubscription, String phoneNumber, String otp, final OnSubmitOtpFinishedListener listener) {
        // The access token response is passed to the listener unchanged, and nothing here keeps a
        // copy.
        compositeSubscription.add(mNetworkManager.submitOtp(phoneNumber, otp)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessTokenResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(AccessTokenResponse accessTokenResponse) {
                        // Each emitted response triggers onSuccess, while a stream that ends
                        // without one triggers nothing.
                        listener.onSuccess(accessTokenResponse);
                    }
                }));
    }

    @Override
    public void fetchCurrentUser(CompositeSubscription compositeSubscription, String accessToken, String registrationId, final OnFetchProfileListener listener) {
        // NetworkManager.fetchCurrentProfile sends its argument as the registrationId query; the
        // Authorization header comes from the stored user, so accessToken is not sent again here.
        mUserRequests.fetchCurrentProfile(compositeSubscription, registrationId, listener);
    }

    @Override
    public void requestOtp(CompositeSubscription compositeSubscription, String phoneNumber, final OnRequestOtpFinishedListener listener) {
        // Resending a code takes the same path as the sign-in screen's first request, through the
        // RegisterInteractorImpl that both use.
        mUserRequests.requestOtpToken(compositeSubscription, phoneNumber, listener);
    }

    @Override
    public void submitGlobalLabsUserCreation(CompositeSubscription compositeSubscription, String username, String password,
                                             String phoneNumber, final OnCreateGlobaLabsUserlistener listener) {
        // The response type is left as a wildcard because the body is never read. Any emitted item
        // counts as success, and the listener receives no data.
        Observable<?> request = mGlobalLabsNetworkManager.createGlobalLabsUser(username, password, phoneNumber);
        // LoginInteractorImpl calls this method through its own OtpInteractorImpl, so account
        // creation from sign-in and from this screen uses this same subscription chain.
        compositeSubscription.add(request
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

    /**
     * Unlike the other methods, this one has no subscribeOn, so the retriever is started on the
     * calling thread.
     */
    @Override
    public void startSMSListener(CompositeSubscription compositeSubscription, final StartSMSListenerListener listener) {
        // The retriever's task reports on the main thread already; observeOn keeps the listener
        // there whatever thread Play services answers on.
        compositeSubscription.add(mFirebaseNetworkManager.startSmsRetriever()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Void started) {
                        // The Void item carries no value; its arrival alone means the retriever
                        // started.
                        listener.onSuccess();
                    }
                }));
    }
}
