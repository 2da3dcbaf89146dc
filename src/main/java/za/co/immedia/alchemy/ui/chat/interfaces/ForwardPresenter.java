/*
 * Lets a forward screen check a message's text and then send it.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import za.co.immedia.alchemy.models.chat.SendChatRequest;

public interface ForwardPresenter {

    boolean isChatMessageValid(String message);

    void sendChat(SendChatRequest request);
}
