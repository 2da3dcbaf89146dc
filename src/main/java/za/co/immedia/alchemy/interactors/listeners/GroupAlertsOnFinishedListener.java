package za.co.immedia.alchemy.interactors.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.chat.ChatGroupsCount;

/**
 * Outcome of fetching the per-type chat group counts (GET chats/groups/count). Despite the name it
 * carries ChatGroupsCount items, not alerts.
 */
public interface GroupAlertsOnFinishedListener {

    void onSuccess(List<ChatGroupsCount> chatGroupsCounts);

    void onError(Throwable error);
}
