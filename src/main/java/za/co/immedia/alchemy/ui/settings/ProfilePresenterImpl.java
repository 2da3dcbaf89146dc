/*
 * Runs the profile screen's server work and passes the results to ProfileView: loading the profile
 * and its custom fields, saving profile changes and a new image, registering the device for push,
 * and logging out. Each request goes through an interactor with a callback listener. An
 * UnauthorizedException triggers an access-token refresh, and a successful refresh reruns the same
 * request with the same arguments. A failed refresh or a ForbiddenException logs out, and any
 * other error is shown by the view. Requests are chained: a loaded profile leads to a field fetch,
 * and a saved profile leads to a local user update and then a field update.
 */
package za.co.immedia.alchemy.ui.settings;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import retrofit.client.Response;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.ProfileInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileFieldsListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileImageFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnUpdateProfileListener;

public class ProfilePresenterImpl implements ProfilePresenter {

    private ProfileView mProfileView;
    private DeviceInteractor mDeviceInteractor;
    private ProfileInteractor mProfileInteractor;
    private UserAccountInteractor mUserAccountInteractor;
    /**
     * Taken from the view once in the constructor and passed to every token refresh and to the
     * image upload.
     */
    private CompositeSubscription mCompositeSubscription;

    public ProfilePresenterImpl(ProfileView profileView, ProfileInteractor profileInteractor, DeviceInteractor deviceInteractor, UserAccountInteractor userAccountInteractor) {
        mProfileView = profileView;
        mDeviceInteractor = deviceInteractor;
        mProfileInteractor = profileInteractor;
        mUserAccountInteractor = userAccountInteractor;
        // The view must already be able to supply its subscription when the presenter is built; if
        // the view replaces it later, this presenter keeps using the old one.
        mCompositeSubscription = mProfileView.getCompositeSubscription();
    }

    @Override
    public void doLogout() {

        // For a signed-out user the device deletion is skipped, and only the local sign-out and
        // navigation run.
        if(!mUserAccountInteractor.isUserSignedIn()) {
            removeUserAndNavigateToRegistration();
            return;
        }

        String registrationId = mUserAccountInteractor.getDeviceRegistrationId();
        // Both outcomes end the same way, so a failed device deletion never blocks the local
        // sign-out.
        mDeviceInteractor.deleteDevice(registrationId,new DeleteDeviceOnFinishedListener() {
            @Override
            public void onError(Throwable exception) {
                removeUserAndNavigateToRegistration();
            }

            @Override
            public void onSuccess(Response response) {
                removeUserAndNavigateToRegistration();
            }
        });
    }

    @Override
    public void initProfileView() {

        // Sets the logout button's visibility before the request, so the button reflects sign-in
        // state even if the fetch fails.
        validateUserLoggedIn();
        String deviceId = mUserAccountInteractor.getDeviceRegistrationId();
        mProfileInteractor.fetchProfile(deviceId, new OnFetchProfileListener() {
            @Override
            public void onError(Throwable throwable) {
                boolean isUnauthorized = throwable instanceof UnauthorizedException;
                boolean isForbidden = throwable instanceof ForbiddenException;

                if(isUnauthorized) {
                    // The refresh's success callback calls initProfileView again, which re-checks
                    // sign-in and starts a new fetch with the device id read afresh.
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable exception) {
                            doLogout();

                        }

                        @Override
                        public void onSuccess() {

                            initProfileView();
                        }
                    });
                }
                else if(isForbidden) {
                    doLogout();
                }
                else {
                    mProfileView.showErrorMessage(throwable);
                }
                // Logged for every error branch, including after a refresh or logout has already
                // been started.
                Log.d("Profile fields", "error" + throwable.getMessage());
            }

            @Override
            public void onSuccess(UserResponse responseModels) {
                mProfileView.setProfile(responseModels.fullName,responseModels.phoneNumber,responseModels.phoneNumberPrefix,
                        responseModels.email,responseModels.profileImageUrl,responseModels.isRegisteredForPush);

                // Fields are fetched only after the profile arrives, so a failed profile fetch
                // leaves the field list unloaded.
                getProfileFields();
                Log.d("Profile fields", "success");
            }
        });
    }

    /**
     * Loads the custom profile fields and hands them to the view. Token handling matches
     * initProfileView, and a successful refresh repeats this fetch.
     */
    public void getProfileFields() {
        mProfileInteractor.fetchProfileFields(new OnFetchProfileFieldsListener() {
            @Override
            public void onError(Throwable throwable) {
                boolean isUnauthorized = throwable instanceof UnauthorizedException;
                boolean isForbidden = throwable instanceof ForbiddenException;

                if(isUnauthorized) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable exception) {
                            doLogout();
                        }

                        @Override
                        public void onSuccess() {
                            getProfileFields();
                            //update field data again

                        }
                    });
                }
                else if(isForbidden) {
                    doLogout();
                }
                else {
                    mProfileView.showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(List<ProfileFieldItem> profileFieldItems) {
                mProfileView.setProfileFields(profileFieldItems);
            }
        });
    }

    /**
     * Sends edited field values. On success it shows the server's returned list, hides the
     * progress bar and navigates home. It is the last step of handleUpdateProfile, so home is
     * reached only after both the profile and the fields were saved.
     */
    public void updateProfileFields(List<ProfileFieldItem> profileFieldItems) {
        mProfileInteractor.updateProfileFields(profileFieldItems, new OnUpdateProfileFieldsListener() {
            @Override
            public void onError(Throwable throwable) {
                boolean isUnauthorized = throwable instanceof UnauthorizedException;
                boolean isForbidden = throwable instanceof ForbiddenException;

                if(isUnauthorized) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable exception) {
                            doLogout();
                        }

                        @Override
                        public void onSuccess() {
                            // profileFieldItems here is this method's parameter, not the list
                            // received in onSuccess, so the retry resends the original edits.
                            updateProfileFields(profileFieldItems);
                        }
                    });
                }
                else if(isForbidden) {
                    doLogout();
                }
                else {

                    // Hides the progress bar that handleUpdateProfile showed, before the error is
                    // displayed.
                    mProfileView.hideProgressBar();
                    mProfileView.showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(List<ProfileFieldItem> profileFieldItems) {
                mProfileView.setProfileFields(profileFieldItems);
                mProfileView.hideProgressBar();
                mProfileView.navigateToHomeView();
            }
        });
    }

    @Override
    public void handleUpdateProfileImage(String filePath, String contentType) {

        // Shown before every attempt, including a retry after a token refresh; success and plain
        // errors hide it.
        mProfileView.showProgressBar();
        mProfileInteractor.updateProfileImage(mCompositeSubscription,filePath,contentType,new OnUpdateProfileImageFinishedListener() {
            @Override
            public void onError(Throwable throwable) {
                boolean isUnauthorized = throwable instanceof UnauthorizedException;
                boolean isForbidden = throwable instanceof ForbiddenException;

                if(isUnauthorized) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable exception) {
                            doLogout();

                        }

                        @Override
                        public void onSuccess() {

                            // Retries the upload with the same file path and content type once the
                            // new token is in place.
                            handleUpdateProfileImage(filePath,contentType);
                        }
                    });
                }
                else if(isForbidden) {
                    doLogout();
                }
                else {
                    mProfileView.hideProgressBar();
                    mProfileView.showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(ProfileImageResponse responseModels) {
                // The view gets the image URL from the server's response, not the local file path
                // that was uploaded.
                mProfileView.setProfileImage(responseModels.profileImageUrl);
                mProfileView.hideProgressBar();
            }
        });
    }

    @Override
    public void handleUpdateProfile(final String email, final String fullName, final String phoneNumber, final String countryCode, final String profileImageUrl, final List<ProfileFieldItem> profileFields) {
        mProfileView.showProgressBar();
        mProfileInteractor.submitProfileUpdate(fullName, phoneNumber, countryCode, email, profileImageUrl, new OnUpdateProfileListener() {
            @Override
            public void onError(Throwable throwable) {
                boolean isUnauthorized = throwable instanceof UnauthorizedException;
                boolean isForbidden = throwable instanceof ForbiddenException;

                if (isUnauthorized) {

                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable exception) {
                            // Hidden before logging out, as no later step in this flow hides it.
                            mProfileView.hideProgressBar();
                            doLogout();
                        }

                        @Override
                        public void onSuccess() {

                            // The retry passes every original argument, including the field list,
                            // so a successful retry still leads to the field update.
                            handleUpdateProfile(email, fullName, phoneNumber, countryCode, profileImageUrl, profileFields);
                        }
                    });
                } else if (isForbidden) {
                    mProfileView.hideProgressBar();
                    doLogout();
                } else {
                    mProfileView.hideProgressBar();
                    mProfileView.showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(UserResponse responseModels) {

                // When no user is stored locally, a new ApplicationUser is created so the
                // assignments below never write to null.
                ApplicationUser user = mUserAccountInteractor.getUser();
                if (user == null) {
                    user = new ApplicationUser();
                }
                //set the users info
                user.id = responseModels.id;
                user.email = responseModels.email;
                user.fullName = responseModels.fullName;
                user.phoneNumber = responseModels.phoneNumber;
                user.emailVerified = responseModels.emailVerified;
                // The local user's countryCode is filled from phoneNumberPrefix in the response.
                user.countryCode = responseModels.phoneNumberPrefix;
                user.profileImageUrl = responseModels.profileImageUrl;

                //update user
                mUserAccountInteractor.updateUser(user);

                mProfileView.setProfile(responseModels.fullName, responseModels.phoneNumber, responseModels.phoneNumberPrefix,
                        responseModels.email, responseModels.profileImageUrl, responseModels.isRegisteredForPush);

                // The field update continues the save. Its success hides the progress bar and
                // navigates home, so the bar stays visible until then.
                updateProfileFields(profileFields);

                // Shown right after the profile save, before the field update has finished or
                // failed.
                mProfileView.showSnackbar();
            }
        });
    }

    @Override
    public void registerDeviceForPush() {
        String token = mUserAccountInteractor.getPushToken();
        // TextUtils.isEmpty treats null and empty the same, so a missing token ends the call
        // without any request.
        if (TextUtils.isEmpty(token)) {
            return; //no token to register.
        }
        mDeviceInteractor.addDevice(token, new CreateDeviceOnFinishedListener() {
            @Override
            public void onError(Throwable exception) {
                // Only an expired token is handled; any other failure is dropped without a message
                // to the view.
                if (exception instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable exception) {

                            doLogout();
                        }

                        @Override
                        public void onSuccess() {
                            registerDeviceForPush();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(DeviceIdResponse responseModels) {
                // Stores the registration id the server assigned to this device through the
                // account interactor.
                mUserAccountInteractor.updateDeviceRegistrationId(responseModels.registrationId);
            }
        });
    }

    /**
     * Shows the logout button only for a signed-in user and hides it otherwise.
     */
    private void validateUserLoggedIn() {
        if(!mUserAccountInteractor.isUserSignedIn()) {
            mProfileView.hideLogoutButton();
        }
        else {
            mProfileView.showLogoutButton();
        }
    }

    private void removeUserAndNavigateToRegistration() {

        // Signing out first makes validateUserLoggedIn see the signed-out state and hide the
        // logout button before the view leaves for registration.
        mUserAccountInteractor.signOut();
        validateUserLoggedIn();
        mProfileView.navigateToRegistration();
    }


}
