package za.co.immedia.alchemy.ui.settings.listeners;

import za.co.immedia.alchemy.models.user.UserResponse;

/**
 * Result of loading the signed-in user (GET users/me).
 */
public interface OnFetchProfileListener {

    void onSuccess(UserResponse userResponse);

    void onError(Throwable error);
}
