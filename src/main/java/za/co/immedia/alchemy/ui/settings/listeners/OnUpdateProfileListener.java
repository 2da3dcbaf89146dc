package za.co.immedia.alchemy.ui.settings.listeners;

import za.co.immedia.alchemy.models.user.UserResponse;

/**
 * Result of saving the user's name, email and number (PUT users/me).
 */
public interface OnUpdateProfileListener {

    void onSuccess(UserResponse userResponse);

    void onError(Throwable error);
}
