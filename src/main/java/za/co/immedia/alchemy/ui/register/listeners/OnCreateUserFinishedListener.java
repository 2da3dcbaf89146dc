package za.co.immedia.alchemy.ui.register.listeners;

import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;

/**
 * Result of creating a user with their profile values.
 */
public interface OnCreateUserFinishedListener {

    void onSuccess(UserWithProfileKeysResponse response);

    void onError(Throwable error);
}
