package za.co.immedia.alchemy.ui.register.listeners;

import za.co.immedia.alchemy.models.auth.AccessTokenResponse;

/**
 * Result of exchanging a phone number and one-time code for tokens.
 */
public interface OnSubmitOtpFinishedListener {

    void onSuccess(AccessTokenResponse accessTokenResponse);

    void onError(Throwable error);
}
