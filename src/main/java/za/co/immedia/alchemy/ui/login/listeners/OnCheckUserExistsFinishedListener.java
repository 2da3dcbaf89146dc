package za.co.immedia.alchemy.ui.login.listeners;

import za.co.immedia.alchemy.models.user.UserExistsResponse;

/**
 * Result of asking whether a phone number already has a user.
 */
public interface OnCheckUserExistsFinishedListener {

    void onSuccess(UserExistsResponse userExistsResponse);

    void onError(Throwable error);
}
