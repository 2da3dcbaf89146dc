/*
 * Receives the chat item returned after a reaction change, or the error.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;

public interface ReactionsOnFinishedListener {

    void onSuccess(ChatItemResponse chatItemResponse);

    void onError(Throwable throwable);
}
