/*
 * onResume always refreshes the featured campaigns and live streams, and for a signed-in user also
 * the profile and the device check. Requests made through HomeInteractor or UserAccountInteractor
 * carry the view's CompositeSubscription, so the activity's pause clears them. The answers go back
 * to the screen through HomeView calls. A 401 from the profile or device check renews the access
 * token and then reruns the same request. A failed renewal signs the user out. mFeaturedCampaigns
 * is the one piece of state, written by the campaign fetch and read when the featured menu item is
 * picked.
 */
package za.co.immedia.alchemy.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.home.listeners.OnCheckDeviceListener;
import za.co.immedia.alchemy.ui.home.listeners.OnFetchLiveStreamListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.splash.listeners.GetFeaturedItemsOnFinishedListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Keeps the home screen in step with the server: the signed-in user, the device's push
 * registration, the live streams and the featured campaigns.
 */
public class HomePresenterImpl implements HomePresenter {

    private final UserAccountInteractor mUserAccountInteractor;
    private final HomeInteractor mHomeInteractor;
    private final DeviceInteractor mDeviceInteractor;
    private final ChatGroupsInteractor mChatGroupsInteractor;
    private final HomeView mHomeView;
    private final SettingsHelper mSettingsHelper;

    /**
     * Starts empty so the featured item stays hidden until a fetch returns items; each fetch
     * callback replaces it.
     */
    private List<FeaturedItem> mFeaturedCampaigns = new ArrayList<>();

    public HomePresenterImpl(UserAccountInteractor userAccountInteractor, HomeInteractor homeInteractor,
                             DeviceInteractor deviceInteractor, ChatGroupsInteractor chatGroupsInteractor,
                             HomeView homeView, SettingsHelper settingsHelper) {
        mUserAccountInteractor = userAccountInteractor;
        mHomeInteractor = homeInteractor;
        mDeviceInteractor = deviceInteractor;
        mChatGroupsInteractor = chatGroupsInteractor;
        mHomeView = homeView;
        mSettingsHelper = settingsHelper;
    }

    @Override
    public void onResume() {
        // These two run whether or not anyone is signed in; the other two calls need a session.
        fetchFeaturedCampaigns();
        fetchLiveStream();
        if (isUserSignedIn()) {
            fetchCurrentUser();
            checkDeviceRegistered();
        }
    }

    @Override
    public void fetchCurrentUser() {
        // The device registration id is sent along with the profile request.
        mHomeInteractor.fetchCurrentUser(mHomeView.getCompositeSubscription(),
                mUserAccountInteractor.getDeviceRegistrationId(), new OnFetchProfileListener() {
                    @Override
                    public void onSuccess(UserResponse userResponse) {
                        ApplicationUser user = mUserAccountInteractor.getUser();
                        // With no locally stored user there is nothing to merge into, so the
                        // server's answer is dropped.
                        if (user == null) {
                            return;
                        }
                        // The seven fields are copied onto the stored user so any other local
                        // fields stay, then it is saved and the menu is rebuilt.
                        user.id = userResponse.id;
                        user.email = userResponse.email;
                        user.fullName = userResponse.fullName;
                        user.phoneNumber = userResponse.phoneNumber;
                        user.emailVerified = userResponse.emailVerified;
                        user.profileImageUrl = userResponse.profileImageUrl;
                        user.userState = userResponse.userState;
                        mUserAccountInteractor.updateUser(user);
                        mHomeView.refreshProfile();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // 401 leads to a token refresh and a retry; 403 leads to the sign-out
                        // prompt, whose OK button signs out; anything else leads to a toast.
                        if (error instanceof UnauthorizedException) {
                            refreshAccessToken(() -> fetchCurrentUser());
                        } else if (error instanceof ForbiddenException) {
                            mHomeView.showLogOutPrompt();
                        } else {
                            mHomeView.showError(error);
                        }
                    }
                });
    }

    /**
     * Renews the access token and runs the call again; a refused refresh signs the user out.
     */
    private void refreshAccessToken(Runnable retry) {
        mUserAccountInteractor.refreshAccessToken(mHomeView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
            @Override
            public void onSuccess() {
                // The retry is the same request again; if it gets another 401 another refresh
                // follows, with no limit on the count.
                retry.run();
            }

            @Override
            public void onError(Throwable error) {
                // Any refresh failure ends the session and rebuilds the home menu.
                signOut();
            }
        });
    }

    @Override
    public void checkDeviceRegistered() {
        String registrationId = mUserAccountInteractor.getDeviceRegistrationId();
        // TextUtils.isEmpty is true for null as well, so a device that was never registered goes
        // straight to registration.
        if (TextUtils.isEmpty(registrationId)) {
            registerDeviceForPush();
            return;
        }
        mHomeInteractor.checkDevice(mHomeView.getCompositeSubscription(), registrationId, new OnCheckDeviceListener() {
            @Override
            public void onSuccess(DeviceValidResponse deviceValidResponse) {
                mHomeView.setValidDevice(deviceValidResponse.valid);
                // A device the server no longer accepts is registered again to obtain a new id.
                if (!deviceValidResponse.valid) {
                    registerDeviceForPush();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Errors other than 401 leave the device state as it was.
                if (error instanceof UnauthorizedException) {
                    refreshAccessToken(() -> checkDeviceRegistered());
                }
            }
        });
    }

    @Override
    public boolean isUserSignedIn() {
        return mUserAccountInteractor.isUserSignedIn();
    }

    @Override
    public void updateCurrentUser(String userJson) {
        ApplicationUser user = mUserAccountInteractor.getUser();
        // A null string parses to null with Gson, and that is caught by the check below together
        // with a missing local user.
        UserResponse update = new Gson().fromJson(userJson, UserResponse.class);
        if (user == null || update == null) {
            return;
        }
        // Only these four fields are taken from the update; id, phone number and email
        // verification keep their stored values.
        user.fullName = update.fullName;
        user.email = update.email;
        user.profileImageUrl = update.profileImageUrl;
        user.userState = update.userState;
        mUserAccountInteractor.updateUser(user);
        mHomeView.refreshProfile();
    }

    @Override
    public ApplicationUser getUser() {
        return mUserAccountInteractor.getUser();
    }

    @Override
    public void registerDeviceForPush() {
        String token = mUserAccountInteractor.getPushToken();
        // With no push token yet nothing is sent; setPushToken calls this again for a signed-in
        // user.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // This request takes no CompositeSubscription, so clearing it on pause does not cancel the
        // registration.
        mDeviceInteractor.addDevice(token, new CreateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceIdResponse deviceIdResponse) {
                // Storing the new id makes the next checkDeviceRegistered check this device
                // instead of registering again.
                mUserAccountInteractor.updateDeviceRegistrationId(deviceIdResponse.registrationId);
                mHomeView.setValidDevice(true);
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public void setPushToken() {
        if (isUserSignedIn()) {
            registerDeviceForPush();
        }
    }

    @Override
    public void signOut() {
        mUserAccountInteractor.signOut();
        mHomeView.refreshHomeScreen();
    }

    @Override
    public void onFeaturedMenuItemSelected() {
        mHomeView.navigateToFeaturedScreen(mFeaturedCampaigns);
    }

    @Override
    public void fetchLiveStream() {
        mHomeInteractor.fetchLiveStream(mHomeView.getCompositeSubscription(), new OnFetchLiveStreamListener() {
            @Override
            public void onSuccess(List<MultiStreamResponse> streams) {
                // A null or empty list counts as no live stream.
                boolean hasLiveStream = streams != null && !streams.isEmpty();
                mSettingsHelper.setHasLiveStream(hasLiveStream);
                // Example: 2 streams give (true, true), 1 gives (true, false) and 0 gives (false,
                // false).
                mHomeView.setLiveStreamTenant(hasLiveStream, hasLiveStream && streams.size() > 1);
            }

            @Override
            public void onError(Throwable error) {
                // A failed fetch hides the player, as if the tenant had no stream.
                mHomeView.setLiveStreamTenant(false, false);
            }
        });
    }

    @Override
    public void fetchFeaturedCampaigns() {
        mHomeInteractor.fetchFeaturedCampaigns(mHomeView.getCompositeSubscription(), new GetFeaturedItemsOnFinishedListener() {
            @Override
            public void onSuccess(ArrayList<FeaturedItem> items) {
                // Each of the three outcomes replaces the list and updates the menu, so a stale
                // list from an earlier resume is never shown.
                mFeaturedCampaigns = items;
                validateFeaturedCampaigns();
            }

            @Override
            public void onEmpty() {
                mFeaturedCampaigns = new ArrayList<>();
                validateFeaturedCampaigns();
            }

            @Override
            public void onError(Throwable error) {
                mFeaturedCampaigns = new ArrayList<>();
                validateFeaturedCampaigns();
            }
        });
    }

    @Override
    public void validateSearchFunction(Boolean searchAvailable) {
        // Boolean.TRUE.equals treats null as false, so a missing flag hides search.
        if (Boolean.TRUE.equals(searchAvailable)) {
            mHomeView.showSearchMenuItem();
        } else {
            mHomeView.hideSearchMenuItem();
        }
    }

    @Override
    public void validateFeaturedCampaigns() {
        // An empty list hides the featured menu item, so onFeaturedMenuItemSelected is reached
        // only when there are campaigns to show.
        if (mFeaturedCampaigns.isEmpty()) {
            mHomeView.hideFeaturedMenuItem();
        } else {
            mHomeView.showFeaturedMenuItem();
        }
    }
}
