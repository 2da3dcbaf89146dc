/*
 * Wraps the NetworkManager calls used for sign-up and profile reads, and passes each emitted value
 * or error straight to the given listener's callbacks on Android's main thread. Every method takes
 * the caller's CompositeSubscription, so cancelling is left to whoever owns it. Apart from the
 * NetworkManager it keeps no state, so one instance can serve several screens.
 * ProfileInteractorImpl builds one to reuse the profile and profile-field reads.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import retrofit.client.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.RegisterInteractor;
import za.co.immedia.alchemy.models.OtpToken;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.login.listeners.OnCheckUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.OnCreateUserFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;

/**
 * Runs the registration screen's requests off the main thread and reports on it.
 */
public class RegisterInteractorImpl implements RegisterInteractor {

    /**
     * The only state. No call stores the subscription or listener it is given.
     */
    private final NetworkManager mNetworkManager;

    public RegisterInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void getProfileFields(CompositeSubscription compositeSubscription, final OnFetchProfileFieldsListener listener) {
        // Adding the Subscription to the caller's composite ties it to that owner's lifetime. If
        // the composite is already unsubscribed, RxJava unsubscribes it at once and no callback
        // arrives.
        compositeSubscription.add(mNetworkManager.fetchProfileFields()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ProfileFieldItem>>() {
                    // Ignored. Only onNext and onError reach the listener, so a completion without
                    // a value goes unreported.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(List<ProfileFieldItem> profileFieldItems) {
                        listener.onSuccess(profileFieldItems);
                    }
                }));
    }

    @Override
    public void getUserExists(CompositeSubscription compositeSubscription, String phoneNumber, final OnCheckUserExistsFinishedListener listener) {
        // The phone number goes to NetworkManager as given, and the listener receives the server's
        // UserExistsResponse.
        compositeSubscription.add(mNetworkManager.getUserExists(phoneNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserExistsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(UserExistsResponse userExistsResponse) {
                        listener.onSuccess(userExistsResponse);
                    }
                }));
    }

    @Override
    public void createUser(CompositeSubscription compositeSubscription, UserRequestWithProfileFields request, final OnCreateUserFinishedListener listener) {
        // The whole UserRequestWithProfileFields is sent in one request, and the response with
        // profile keys is handed on as received.
        compositeSubscription.add(mNetworkManager.createUser(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserWithProfileKeysResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(UserWithProfileKeysResponse response) {
                        listener.onSuccess(response);
                    }
                }));
    }

    @Override
    public void requestOtpToken(CompositeSubscription compositeSubscription, String phoneNumber, final OnRequestOtpFinishedListener listener) {
        // Wraps the phone number in an OtpToken before sending.
        compositeSubscription.add(mNetworkManager.requestOtpToken(new OtpToken(phoneNumber))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Response response) {
                        // The Retrofit Response is dropped. Any emitted value counts as success,
                        // and the listener's onSuccess takes no arguments.
                        listener.onSuccess();
                    }
                }));
    }

    /**
     * The signed-in user's profile, shared by the code, home and profile screens.
     */
    public void fetchCurrentProfile(CompositeSubscription compositeSubscription, String registrationId, OnFetchProfileListener listener) {
        // Subscribes with two method references instead of an Observer, so there is no completion
        // handler. The listener's onSuccess must accept the value fetchCurrentProfile emits, and
        // an error goes to its onError.
        compositeSubscription.add(mNetworkManager.fetchCurrentProfile(registrationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }
}
