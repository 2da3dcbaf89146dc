package za.co.immedia.alchemy.ui.chat.interfaces;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;

/**
 * Presenter for one tab of the chat group list.
 */
public interface ChatGroupsPresenter {

    void fetchChatGroupsByTypes(ArrayList<String> groupTypes);

    /**
     * Decides, for a signed-in user, whether to open the only group directly or show the empty
     * screen when there are none.
     */
    void validateChatGroups(ChatGroupResponse chatGroupResponse, ArrayList<String> selectedCategories,
                            boolean isIntentAlsoChecked);

    void joinChatGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);

    void leaveChatGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);

    void muteGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);

    void unmuteGroup(CompositeSubscription compositeSubscription, ChatGroup chatGroup);

    void clearUnreadCount(String chatroomId);
}
