package za.co.immedia.alchemy.ui.settings.listeners;

import za.co.immedia.alchemy.models.user.ProfileImageResponse;

/**
 * Result of uploading a profile picture: the URL it is served from.
 */
public interface OnUpdateProfileImageFinishedListener {

    void onSuccess(ProfileImageResponse profileImageResponse);

    void onError(Throwable error);
}
