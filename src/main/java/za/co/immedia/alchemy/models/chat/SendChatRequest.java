package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;

/**
 * Body of a send call: text, or uploaded attachment ids with an optional caption.
 */
public class SendChatRequest implements Serializable {

    public String message;

    public String[] attachmentIds;

    public String groupId;

    /**
     * Id of the message replied to, or null.
     */
    public String inReplyToId;

    public SendChatRequest(String message, String groupId) {
        this.message = message;
        this.groupId = groupId;
    }

    public SendChatRequest(String message, String[] attachmentIds, String groupId) {
        this.message = message;
        this.attachmentIds = attachmentIds;
        this.groupId = groupId;
    }
}
