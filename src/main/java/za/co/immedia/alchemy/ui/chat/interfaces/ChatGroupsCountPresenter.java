package za.co.immedia.alchemy.ui.chat.interfaces;

/**
 * Presenter for the chat group tab badges.
 */
public interface ChatGroupsCountPresenter {

    void getChatGroupSizes();

    void clearUnreadCount(String groupId);
}
