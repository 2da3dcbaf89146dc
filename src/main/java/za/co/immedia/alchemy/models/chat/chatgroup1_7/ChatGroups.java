/*
 * Holds two lists of ChatGroup, one for joined groups and one for unjoined groups, each read and
 * replaced through its own getter and setter.
 */
package za.co.immedia.alchemy.models.chat.chatgroup1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups split into joined and not-yet-joined lists.
 */
public class ChatGroups implements Serializable {

    /**
     * Both lists start empty, so the getters return an empty list rather than null unless a setter
     * is passed null. The getters return the stored list itself, so adding to it changes this
     * object.
     */
    private List<ChatGroup> joinedChatGroupsList = new ArrayList<>();

    private List<ChatGroup> unjoinedChatGroupsList = new ArrayList<>();

    public List<ChatGroup> getJoinedChatGroupsList() {
        return joinedChatGroupsList;
    }

    public void setJoinedChatGroupsList(List<ChatGroup> joinedChatGroupsList) {
        this.joinedChatGroupsList = joinedChatGroupsList;
    }

    public List<ChatGroup> getUnjoinedChatGroupsList() {
        return unjoinedChatGroupsList;
    }

    public void setUnjoinedChatGroupsList(List<ChatGroup> unjoinedChatGroupsList) {
        this.unjoinedChatGroupsList = unjoinedChatGroupsList;
    }
}
