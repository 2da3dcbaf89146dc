package za.co.immedia.alchemy.ui.chat.listeners;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;

/**
 * Outcome of fetching the chat groups of the given types.
 */
public interface GetChatGroupsOnFinishedListener {

    void onSuccess(ChatGroupResponse chatGroupResponse);

    void onError(Throwable error);
}
