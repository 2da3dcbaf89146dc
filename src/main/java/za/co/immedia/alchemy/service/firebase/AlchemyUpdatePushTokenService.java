package za.co.immedia.alchemy.service.firebase;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceUpdateRequest;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Sends a new push token to the server (PUT /api/{tenantId}/devices). A device registered earlier
 * is updated under its registration id; one that never was, because no token was known at sign-in,
 * is registered by the same call, and the id the server gives is kept.
 */
public class AlchemyUpdatePushTokenService extends Service {

    public static final String EXTRA_PUSH_TOKEN = "za.co.immedia.alchemy.service.firebase.extra.PUSH_TOKEN";

    private static final String DEVICE_TYPE = "Android";

    @Inject
    NetworkManager mNetworkManager;

    @Inject
    UserAccountInteractor mUserAccountInteractor;

    @Inject
    CompositeSubscription mCompositeSubscription;

    /**
     * startId of the newest command. The service stops itself only once that one is done, so an
     * older request finishing late cannot stop a newer one.
     */
    private int mLastStartId;

    /**
     * Starts the service for the given token; a null token means the one the user account holds.
     */
    public static void start(Context context, String pushToken) {
        Intent intent = new Intent(context, AlchemyUpdatePushTokenService.class);
        if (!TextUtils.isEmpty(pushToken)) {
            intent.putExtra(EXTRA_PUSH_TOKEN, pushToken);
        }
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.get(this).getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLastStartId = startId;

        String pushToken = intent != null ? intent.getStringExtra(EXTRA_PUSH_TOKEN) : null;
        if (TextUtils.isEmpty(pushToken)) {
            pushToken = mUserAccountInteractor.getPushToken();
        }
        String registrationId = mUserAccountInteractor.getDeviceRegistrationId();

        // The call is authorized, so it needs a user and a token; without a registration id the
        // server registers the device.
        if (TextUtils.isEmpty(pushToken) || !mUserAccountInteractor.isUserSignedIn()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        updateDevice(registrationId, pushToken, startId, true);
        // Redelivered after a kill, so a token is not lost before it reaches the server.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    private void updateDevice(final String registrationId, final String pushToken, final int startId, final boolean mayRefreshToken) {
        DeviceUpdateRequest deviceUpdateRequest = new DeviceUpdateRequest(registrationId, pushToken, DEVICE_TYPE);

        mCompositeSubscription.add(mNetworkManager.updateDevice(deviceUpdateRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceIdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mayRefreshToken && e instanceof UnauthorizedException) {
                            // One refresh, then one retry; a second Unauthorized ends here.
                            mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onError(Throwable t) {
                                    Timber.e(t, "Push token not updated: access token refresh failed");
                                    finish(startId);
                                }

                                @Override
                                public void onSuccess() {
                                    updateDevice(registrationId, pushToken, startId, false);
                                }
                            });
                        } else {
                            Timber.e(e, "Push token not updated");
                            finish(startId);
                        }
                    }

                    @Override
                    public void onNext(DeviceIdResponse deviceIdResponse) {
                        // The server may hand out a new registration id with the new token.
                        if (deviceIdResponse != null && !TextUtils.isEmpty(deviceIdResponse.registrationId)) {
                            mUserAccountInteractor.updateDeviceRegistrationId(deviceIdResponse.registrationId);
                        }
                        finish(startId);
                    }
                }));
    }

    private void finish(int startId) {
        if (startId == mLastStartId) {
            stopSelf(startId);
        }
    }
}
