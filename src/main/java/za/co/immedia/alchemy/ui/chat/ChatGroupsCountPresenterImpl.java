package za.co.immedia.alchemy.ui.chat;

import java.util.List;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsCountInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.GroupAlertsOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class ChatGroupsCountPresenterImpl implements ChatGroupsCountPresenter {

    private SettingsHelper settingsHelper;
    private ChatGroupsCountView chatGroupsCountView;
    private ChatGroupsCountInteractor chatGroupsCountInteractor;
    private UserAccountInteractor userAccountInteractor;

    public ChatGroupsCountPresenterImpl(SettingsHelper settingsHelper, ChatGroupsCountView chatGroupsCountView, ChatGroupsCountInteractor chatGroupsCountInteractor,
                                        UserAccountInteractor userAccountInteractor) {
        this.settingsHelper = settingsHelper;
        this.chatGroupsCountView = chatGroupsCountView;
        this.chatGroupsCountInteractor = chatGroupsCountInteractor;
        this.userAccountInteractor = userAccountInteractor;
    }

    @Override
    public void getChatGroupSizes() {
        // The loader starts before the request. On success it is stopped only after the counts
        // have been passed to the view.
        chatGroupsCountView.startRefreshLoader();
        chatGroupsCountInteractor.getChatGroupSizes(chatGroupsCountView.getCompositeSubscription(), new GroupAlertsOnFinishedListener() {
            @Override
            public void onSuccess(List<ChatGroupsCount> chatGroupsCounts) {
                chatGroupsCountView.setGroupChatsCount(chatGroupsCounts);
                chatGroupsCountView.stopRefreshLoader();
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                // An UnauthorizedException triggers a token refresh. If the refresh succeeds, the
                // loader is stopped and the whole fetch runs again, which starts the loader again.
                // An UnauthorizedException on that second fetch repeats the same cycle.
                if (error instanceof UnauthorizedException) {
                    userAccountInteractor.refreshAccessToken(chatGroupsCountView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onError(Throwable error) {
                            // If the refresh fails, the error goes to showError, as any other
                            // error does.
                            chatGroupsCountView.showError(error);
                        }

                        @Override
                        public void onSuccess() {
                            chatGroupsCountView.stopRefreshLoader();
                            getChatGroupSizes();
                        }
                    });
                } else {
                    chatGroupsCountView.showError(error);
                }
            }
        });
    }

    @Override
    public void clearUnreadCount(String groupId) {
        // Passes true for the given groupId. The effect of that flag is decided inside
        // SettingsHelper.
        settingsHelper.updateUnreadCount(groupId, true);
    }

    static boolean validate_chatGroupCountResponse(String response) {
        return response != null;
    }

    static boolean validate_chatGroupCountList(List<ChatGroupsCount> chatGroupsCounts) {
        return chatGroupsCounts != null;
    }

    /**
     * The list must be non-null, which validate_chatGroupCountList checks. A null list throws
     * NullPointerException here. An empty list returns false.
     */
    static boolean validate_chatGroupCountListSize(List<ChatGroupsCount> chatGroupsCounts) {
        return chatGroupsCounts.size() > 0;
    }

}
