package za.co.immedia.alchemy.ui.chat.group;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;

/**
 * A section of the chat group list: "OneOnOne", "ChatGroup" or "Unjoined", with its groups.
 */
public class GroupItem extends ExpandableGroup<ChatGroup> {

    public GroupItem(String title, List<ChatGroup> items) {
        super(title, items);
    }
}
