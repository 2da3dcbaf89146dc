/*
 * Receives the chat user profile that was fetched, or the fetch's error.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.user.ChatUserProfile;

public interface SendChatUserProfileOnFinishedListener {

    void onSuccess(ChatUserProfile chatUserProfile);

    void onError(Throwable throwable);
}
