package za.co.immedia.alchemy.ui.chat.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.ChatGroupsCount;

/**
 * View contract for the chat group tabs, which show a count per tab.
 */
public interface ChatGroupsCountView {

    void startRefreshLoader();

    void stopRefreshLoader();

    CompositeSubscription getCompositeSubscription();

    void setGroupChatsCount(List<ChatGroupsCount> chatGroupsCounts);

    void showError(Throwable throwable);
}
