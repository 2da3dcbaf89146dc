package za.co.immedia.alchemy.models.chat;

/**
 * Result of an attachment upload; the id is then sent with SendChatRequest.
 */
public class ChatAttachmentResponse {

    public String attachmentId;
}
