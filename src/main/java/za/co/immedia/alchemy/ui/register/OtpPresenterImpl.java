/*
 * Presenter for the one-time-password screen: it checks and submits a typed code, stores the
 * returned tokens, fetches the profile into the stored user, then navigates home and registers the
 * device for push. On resume it starts the SMS retriever through the interactor, and on success it
 * registers a broadcast receiver that pulls a six-digit code from the incoming SMS, fills it into
 * the view and clicks confirm 500 ms later. Rx subscriptions are added to the view's composite
 * subscription, and the isReceiverRegistered flag ties the receiver registration in onResume to
 * the unregistration in onDestroy.
 */
package za.co.immedia.alchemy.ui.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.auth.AccessTokenResponse;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;
import za.co.immedia.alchemy.ui.register.listeners.OnSubmitOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.StartSMSListenerListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.utils.Settings;

public class OtpPresenterImpl implements OtpPresenter {
    /**
     * Built from the runtime class's simple name and used as the tag for every Log call here.
     */
    private final String TAG = getClass().getSimpleName();

    private OtpView mOtpView;
    private OtpInteractor mOtpInteractor;
    private DeviceInteractor mDeviceInteractor;
    private UserAccountInteractor mUserAccountInteractor;
    private Context context;
    /**
     * Set true only once the SMS listener has started and the receiver is registered; onDestroy
     * reads it so unregisterReceiver, which throws for a receiver that is not registered, runs
     * only after a registration.
     */
    private boolean isReceiverRegistered;

    private static final String PREFERENCES_HAS_SEEN_ONBOARDING = "preferences.has.seen.onboarding";

    @Inject
    SettingsHelper mSettingsHelper;

    public OtpPresenterImpl(OtpView logInView, OtpInteractor interactor, DeviceInteractor deviceInteractor
            , UserAccountInteractor userAccountInteractor, Context context) {
        mOtpView = logInView;
        mOtpInteractor = interactor;
        mDeviceInteractor = deviceInteractor;
        mUserAccountInteractor = userAccountInteractor;
        this.context = context;
    }

    @Override
    public void handleOtpSubmission(String phoneNumber, String OTP, boolean isRegistering) {
        // Only length is checked, so an empty code also fails here: "12345" shows the error, while
        // "123456" or any other six-plus-character string goes on to submission.
        if (OTP.isEmpty() || OTP.length() < 6) {
            mOtpView.setOtpValidationError("Please enter a valid token.");
        } else {
            // The dialog shown here is dismissed in each error callback below and after the
            // profile has been copied into the stored user.
            mOtpView.showProgressDialog();

            mOtpInteractor.submitOtp(mOtpView.getCompositeSubscription(), phoneNumber, OTP,
                    new OnSubmitOtpFinishedListener() {
                        @Override
                        public void onSuccess(AccessTokenResponse accessTokenResponse) {
                            // Saving a user holding just the tokens comes first, because the
                            // profile callback reads the user back through getUser and fills in
                            // the remaining fields.
                            ApplicationUser user = new ApplicationUser(
                                    accessTokenResponse.accessToken,
                                    accessTokenResponse.refreshToken,
                                    accessTokenResponse.expiresIn);
                            mUserAccountInteractor.updateUser(user);

                            // The profile request uses the new access token straight from the
                            // response, with null passed as the third argument.
                            mOtpInteractor.fetchCurrentUser(mOtpView.getCompositeSubscription(),
                                    accessTokenResponse.accessToken, null, new OnFetchProfileListener() {
                                        @Override
                                        public void onError(Throwable error) {
                                            mOtpView.dismissProgressDialog();

                                            mOtpView.onError(error);
                                        }

                                        @Override
                                        public void onSuccess(UserResponse userResponse) {
                                            // The profile is merged into the stored user rather
                                            // than the local user from the outer callback; if
                                            // nothing is stored, this callback does nothing
                                            // further.
                                            ApplicationUser user = mUserAccountInteractor.getUser();

                                            if (user == null) {
                                                return;
                                            }

                                            user.id = userResponse.id;
                                            user.email = userResponse.email;
                                            user.fullName = userResponse.fullName;
                                            user.phoneNumber = userResponse.phoneNumber;
                                            user.emailVerified = userResponse.emailVerified;
                                            // The response's phoneNumberPrefix is kept in the
                                            // user's countryCode field.
                                            user.countryCode = userResponse.phoneNumberPrefix;
                                            user.profileImageUrl = userResponse.profileImageUrl;
                                            user.userState = userResponse.userState;
                                            mUserAccountInteractor.updateUser(user);
                                            mOtpView.dismissProgressDialog();
                                            mOtpView.navigateToHomeView();
                                            // Push registration runs after navigation and reports
                                            // nothing back, so its outcome does not affect the
                                            // login flow.
                                            registerDeviceForPush();
                                        }
                                    });
                        }

                        @Override
                        public void onError(Throwable error) {
                            mOtpView.dismissProgressDialog();

                            mOtpView.onError(error);
                        }
                    });
        }
    }

    @Override
    public void requestNewOtp(String phoneNumber) {
        // Neither callback shows a dialog; both dismiss one, and failures go to the view's general
        // error handler.
        mOtpInteractor.requestOtp(mOtpView.getCompositeSubscription(), phoneNumber, new OnRequestOtpFinishedListener() {
            @Override
            public void onSuccess() {
                mOtpView.dismissProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                mOtpView.dismissProgressDialog();

                mOtpView.onError(throwable);
            }
        });
    }

    @Override
    public void requestCreateGlobalLabsUserRegistration(String firstName, String lastName, String email) {
        // Unlike the OTP calls, a failure here is shown as validation text built from the
        // throwable's message rather than passed to onError.
        mOtpInteractor.submitGlobalLabsUserCreation(mOtpView.getCompositeSubscription(),
                firstName, lastName, email, new OnCreateGlobaLabsUserlistener() {
                    @Override
                    public void onSuccess() {
                        mOtpView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mOtpView.dismissProgressDialog();
                        mOtpView.setOtpValidationError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void registerDeviceForPush() {
        String token = mUserAccountInteractor.getPushToken();

        // TextUtils.isEmpty is true for both null and "", so the device is registered only once a
        // push token has been stored.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        mDeviceInteractor.addDevice(token, new CreateDeviceOnFinishedListener() {
            @Override
            public void onSuccess(DeviceIdResponse deviceIdResponse) {
                // The server-issued registration id is stored; the error callback below is left
                // empty, so a failed registration stays silent.
                mUserAccountInteractor.updateDeviceRegistrationId(deviceIdResponse.registrationId);
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        // The retriever is started on every resume, and the receiver is registered only from its
        // success callback.
        startSMSListener();
    }

    private void startSMSListener() {
        mOtpInteractor.startSMSListener(mOtpView.getCompositeSubscription(), new StartSMSListenerListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "SMS listener started");
                // The filter admits only SMS_RETRIEVED_ACTION broadcasts, which the receiver
                // checks again before reading extras.
                context.registerReceiver(receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
                isReceiverRegistered = true;
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();

                // A failed start leaves the flag false, so onDestroy does not try to unregister.
                isReceiverRegistered = false;

                Log.e(TAG, "Could not start sms Listener Error: " + error.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Both the null check and the try/catch keep teardown from throwing if unregistration
        // fails.
        if (context != null && isReceiverRegistered) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean getHasBeenOnboarded() {
        Settings settings = new Settings(App.AppContext);
        // Reads the flag from Settings under the versioned key built below, defaulting to false
        // when nothing has been stored.
        return settings.getBoolean(getHasSeenOnboardingKey(), false);
    }

    private String getHasSeenOnboardingKey() {
        // Joins three parts with dots, giving
        // "za.co.immedia.fabrik.immedia.preferences.has.seen.onboarding.3.10.2", so a different
        // version string reads a different key.
        return String.format("%s.%s.%s", "za.co.immedia.fabrik.immedia", PREFERENCES_HAS_SEEN_ONBOARDING, "3.10.2");
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // -1 stands for a missing status; it matches neither case below and falls through
                // to default.
                int statusCode = -1;
                if (status != null) {
                    statusCode = status.getStatusCode();
                }

                switch (statusCode) {
                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                        // Fill in the one-time code and confirm it after a short delay

                        Log.i(TAG, "Status success OTP: " + message);

                        // extractOTP returns "" when the message has no six-digit run, in which
                        // case the field is filled with an empty string.
                        mOtpView.setOTP(extractOTP(message));

                        // The 500 ms timer is observed on the main thread so clickConfirm touches
                        // the view safely, and its subscription joins the view's composite
                        // subscription with the others.
                        mOtpView.getCompositeSubscription().add(
                                Observable.timer(500, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> mOtpView.clickConfirm()));

                        break;
                    case CommonStatusCodes.TIMEOUT:
                        // Waiting for SMS timed out
                        Log.i(TAG, "Timed out");
                        break;
                    default:
                        // Reached for a missing status (-1) and for any status code other than
                        // success or timeout.
                        Log.i(TAG, "Status is null");
                }
            }
        }
    };

    private String extractOTP(String body) {
        // Matches the first run of six consecutive digits anywhere in the body; for "Code
        // 12345678" it returns "123456", and group(0) equals the single capture group.
        Pattern pattern = Pattern.compile("(\\d{6})");
        Matcher matcher = pattern.matcher(body);

        if (matcher.find()) {
            return matcher.group(0);
        }

        // An empty string is returned when no six digits appear in a row.
        return "";
    }
}
