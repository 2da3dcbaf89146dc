/*
 * Declares what a chat screen must offer the code that drives it: page cursors, loading and error
 * display, the message list and its live socket updates, reactions, moderation results, the
 * campaign banner and navigation to login or registration. Implementers also hand out their
 * hosting activity, intent extras and a CompositeSubscription, so callers can read screen input
 * and group their subscriptions without holding the screen's own state.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import androidx.fragment.app.FragmentActivity;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.ui.base.interfaces.BaseFragmentView;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

public interface ChatView extends BaseView, BaseFragmentView {

    /**
     * Both page values arrive as strings, so whatever the implementer stores is an opaque cursor
     * and is not parsed here.
     */
    void setPaginationValues(String previousPage, String nextPage);

    FragmentActivity getActivity();

    String getStringExtra(String key);

    void removeSharedExtra();

    void showLoadingIndicator();

    void hideLoadingIndicator();

    void showErrorMessage(Throwable throwable);

    CompositeSubscription getCompositeSubscription();

    void setChatUserProfile(ChatUserProfile chatUserProfile);

    void setChatItemList(ChatsResponse response);

    void refreshChat();

    String getChatTextMessage();

    void initMessageOptions(ChatItemResponse chatItemResponse);

    void removeReactionToast(int chatReactionType);

    void sendReactionToast(String reactionName, int chatReactionType);

    void onSocketMessageReceived(ChatItemResponse itemResponse);

    void updateChatItemsList(ChatItemResponse chatResponse);

    void navigateToLoginScreen();

    void setChatMessageText(String message);

    void deleteMessage(ChatItemResponse chatResponse);

    void showCmError(String message);

    /**
     * Receives both the moderation result and the chat item it concerns, so the implementer can
     * update or remove that item in the list.
     */
    void showCmSuccess(ReportedContent content, ChatItemResponse chatItemResponse);

    void showHideChatCampaign(ChatCampaign campaign);

    void showRegisterPrompt();

    void showToast(int id);

    void stopLoading();

    void startLoading();
}
