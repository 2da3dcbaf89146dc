package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.models.chat.enums.ChatDirection;

/**
 * One chat message, from the chats list, a send or reaction call, or the web socket.
 * Serializable because it is passed as an Intent extra.
 */
public class ChatItemResponse implements Serializable {

    public String id;

    public String message;

    public String groupId;

    public String status;

    public ChatDirection direction;

    public String createdAt;

    public ChatSenderResponse sender;

    public List<Attachment> attachments = new ArrayList<>();

    public UrlPreviewData urlData;

    /**
     * The current user's reaction code, e.g. "U+1F44D", or null.
     */
    public String userReaction;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getGroupId() {
        return groupId;
    }

    public ChatDirection getDirection() {
        return direction;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserReaction() {
        return userReaction;
    }
}
