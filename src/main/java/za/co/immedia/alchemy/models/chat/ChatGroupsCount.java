package za.co.immedia.alchemy.models.chat;

/**
 * Number of chat groups of one type.
 */
public class ChatGroupsCount {

    public String chatGroupType;

    public int count;
}
