package za.co.immedia.alchemy.interactors.listeners;

import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;

/**
 * Outcome of joining, leaving, muting or unmuting one chat group. On success the listener gets the
 * group as the server returns it after the change.
 */
public interface OnChatGroupActionListener {

    void onSuccess(ChatGroup chatGroup);

    void onError(Throwable throwable);
}
