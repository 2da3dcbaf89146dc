/*
 * A chat group as the server returns it. Only unreadCount and notificationsEnabled have setters;
 * every other field stays as it was when the object was built. An updated group therefore arrives
 * as a new object, as OnChatGroupActionListener delivers one after a join, leave, mute or unmute.
 */
package za.co.immedia.alchemy.models.chat.chatgroup1_7;

import java.io.Serializable;

/**
 * A chat group. chatGroupType is "OneOnOne", "ChatGroup" or "ReadOnlyChatGroup".
 */
public class ChatGroup implements Serializable {

    private String id;

    private String name;

    private String information;

    private String imageUrl;

    private String bundledImageName;

    private String chatGroupType;

    private int order;

    private int unreadCount;

    private boolean joined;

    /**
     * Stored apart from chatGroupType, which can also be "ReadOnlyChatGroup"; the two are separate
     * fields and this class does nothing to keep them in agreement.
     */
    private boolean readOnly;

    private boolean notificationsEnabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInformation() {
        return information;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBundledImageName() {
        return bundledImageName;
    }

    public String getChatGroupType() {
        return chatGroupType;
    }

    public int getOrder() {
        return order;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }
}
