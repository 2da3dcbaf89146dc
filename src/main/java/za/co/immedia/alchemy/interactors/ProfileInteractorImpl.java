/*
 * Maps the profile screen's actions onto NetworkManager observables and hands each single result
 * to the listener's onSuccess, or any failure to its onError. Profile and field reads go through a
 * RegisterInteractorImpl that wraps the same NetworkManager. This object's subscription is passed
 * to those reads, so they share the lifetime of the field and profile updates. Unsubscribing that
 * shared CompositeSubscription drops the callbacks of every request added to it. An image upload
 * follows whichever subscription its caller supplies.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.ProfileInteractor;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageRequest;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileImageFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

/**
 * Runs the profile screen's requests off the main thread and reports on it. Requests join the
 * CompositeSubscription this interactor was built with, except the image upload, which joins the
 * one it is given.
 */
public class ProfileInteractorImpl implements ProfileInteractor {

    /**
     * Owned by the caller, and each request adds its Subscription here. In RxJava 1 a Subscription
     * added after the composite is unsubscribed is unsubscribed at once, so requests made after
     * that point never report.
     */
    private final CompositeSubscription mCompositeSubscription;
    private final NetworkManager mNetworkManager;
    /** The profile and profile-field requests shared with registration. */
    private final RegisterInteractorImpl mUserRequests;

    public ProfileInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        mCompositeSubscription = compositeSubscription;
        mNetworkManager = networkManager;
        // Built here from the same NetworkManager rather than injected. That helper keeps no
        // subscription of its own and uses whichever one it is handed.
        mUserRequests = new RegisterInteractorImpl(networkManager);
    }

    @Override
    public void fetchProfile(String registrationId, final OnFetchProfileListener listener) {
        // Passes this object's subscription, so the read is cancelled together with the other
        // profile requests.
        mUserRequests.fetchCurrentProfile(mCompositeSubscription, registrationId, listener);
    }

    @Override
    public void fetchProfileFields(final OnFetchProfileFieldsListener listener) {
        mUserRequests.getProfileFields(mCompositeSubscription, listener);
    }

    @Override
    public void updateProfileFields(List<ProfileFieldItem> profileFieldItems, final OnUpdateProfileFieldsListener listener) {
        // subscribeOn moves the network call to a fresh thread and observeOn brings the callbacks
        // back to the main thread, so the listener may touch views directly.
        mCompositeSubscription.add(mNetworkManager.updateProfileFields(profileFieldItems)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ProfileFieldItem>>() {
                    // Does nothing. The listener hears only onNext or onError, so an observable
                    // that completes without emitting a value never calls it.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(List<ProfileFieldItem> updatedFields) {
                        listener.onSuccess(updatedFields);
                    }
                }));
    }

    @Override
    public void updateProfileImage(CompositeSubscription compositeSubscription, String filePath, String contentType,
                                   final OnUpdateProfileImageFinishedListener listener) {
        // This request joins the subscription passed in, not the field, so its lifetime follows
        // the caller's choice. filePath and contentType go into a new ProfileImageRequest.
        compositeSubscription.add(mNetworkManager.updateProfileImage(new ProfileImageRequest(filePath, contentType))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileImageResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(ProfileImageResponse profileImageResponse) {
                        listener.onSuccess(profileImageResponse);
                    }
                }));
    }

    @Override
    public void submitProfileUpdate(String fullName, String phoneNumber, String countryCode, String email,
                                    String profileImageUrl, final OnUpdateProfileListener listener) {
        // UserRequest carries the name, email and number; the picture is stored by the server on
        // upload (PUT profile/image), and the number's prefix is not editable on this screen.
        UserRequest request = new UserRequest(fullName, email, phoneNumber);
        mCompositeSubscription.add(mNetworkManager.updateUserProfile(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        // The listener gets the server's UserResponse, not the values that were
                        // passed in.
                        listener.onSuccess(userResponse);
                    }
                }));
    }
}
