package za.co.immedia.alchemy.ui.chat.interfaces;

/**
 * Shows the unread total of the conversations tab or of the groups tab.
 */
public interface IndicatorDot {

    void hasUnreadGroup(boolean isConversation, int unreadCount);
}
