/*
 * Response envelope with a single ChatGroups field, chatgroups, read through its getter.
 */
package za.co.immedia.alchemy.models.chat.chatgroup1_7;

import java.io.Serializable;

public class ChatGroupResponse implements Serializable {

    private ChatGroups chatgroups;

    public ChatGroups getChatgroups() {
        return chatgroups;
    }
}
