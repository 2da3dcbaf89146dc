package za.co.immedia.alchemy.interactors.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.listeners.OnChatGroupActionListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatGroupsOnFinishedListener;

/**
 * Chat group requests: listing by type, joining, leaving, muting and unmuting. Each request joins
 * the CompositeSubscription passed in and reports to its listener on the main thread.
 */
public interface ChatGroupsInteractor {

    void fetchChatGroupsByTypes(List<String> groupTypes, CompositeSubscription compositeSubscription,
                                GetChatGroupsOnFinishedListener listener);

    void joinChatGroup(CompositeSubscription compositeSubscription, String groupId,
                       OnChatGroupActionListener listener);

    void leaveChatGroup(CompositeSubscription compositeSubscription, String groupId,
                        OnChatGroupActionListener listener);

    /**
     * Turns the group's notifications off.
     */
    void muteGroup(CompositeSubscription compositeSubscription, String groupId,
                   OnChatGroupActionListener listener);

    /**
     * Turns the group's notifications back on.
     */
    void unmuteGroup(CompositeSubscription compositeSubscription, String groupId,
                     OnChatGroupActionListener listener);
}
