/*
 * Receives the response for an uploaded chat attachment, or the error instead.
 */
package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;

public interface SendChatAttachmentOnFinishedListener {

    void onSuccess(ChatAttachmentResponse chatAttachmentResponse);

    void onError(Throwable throwable);
}
