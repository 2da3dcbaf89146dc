/*
 * Reports whether deleting a chat message succeeded, or why it failed.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

public interface DeleteChatOnFinishedListener {

    void onSuccess();

    void onError(Throwable throwable);
}
