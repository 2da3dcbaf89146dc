package za.co.immedia.alchemy.ui.chat.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

/**
 * View contract for one tab of the chat group list.
 */
public interface ChatGroupsView extends BaseView {

    void startRefreshLoader();

    void stopRefreshLoader();

    CompositeSubscription getCompositeSubscription();

    void showError(Throwable throwable);

    void setChatGroupResponse(ChatGroupResponse chatGroupResponse);

    /**
     * Redraws the list from the data the view already holds.
     */
    void refreshData();

    void showNoChatGroupsScreen();

    /**
     * Moves the group to the joined list when isJoining is true, otherwise to the unjoined list.
     */
    void updateData(Boolean isJoining, ChatGroup chatGroup);

    void updateMuteIcon(ChatGroup chatGroup);

    void showSnackBar(String message);

    void navigateToChatScreen(String id, String name, boolean isReadOnly, String information,
                              boolean isJoined, String image, String largeImage, boolean hasManyGroups,
                              int unreadMessageCount);
}
