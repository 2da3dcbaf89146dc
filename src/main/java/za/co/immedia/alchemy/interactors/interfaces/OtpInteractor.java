package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.OnSubmitOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.StartSMSListenerListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;

/**
 * Server calls of the one-time code screen. Each request joins the given CompositeSubscription.
 */
public interface OtpInteractor {

    /**
     * The token endpoint's password grant, with the phone number as username and the code as
     * password.
     */
    void submitOtp(CompositeSubscription compositeSubscription, String phoneNumber, String otp, OnSubmitOtpFinishedListener listener);

    /**
     * GET users/me. The bearer token is the stored user's, so the user holding accessToken must
     * be stored first; registrationId may be null.
     */
    void fetchCurrentUser(CompositeSubscription compositeSubscription, String accessToken, String registrationId, OnFetchProfileListener listener);

    void requestOtp(CompositeSubscription compositeSubscription, String phoneNumber, OnRequestOtpFinishedListener listener);

    void submitGlobalLabsUserCreation(CompositeSubscription compositeSubscription, String username, String password, String phoneNumber, OnCreateGlobaLabsUserlistener listener);

    /**
     * Starts the SMS Retriever, which broadcasts the next code SMS for about five minutes.
     */
    void startSMSListener(CompositeSubscription compositeSubscription, StartSMSListenerListener listener);
}
