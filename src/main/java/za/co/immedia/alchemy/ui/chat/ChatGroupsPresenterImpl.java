/*
 * Connects a chat-groups screen to the chat-group and user-account interactors: each action starts
 * an asynchronous interactor call, and the listener sends the result back to the view. Fetch,
 * join, leave, mute and unmute share one recovery pattern. An UnauthorizedException triggers a
 * token refresh; if the refresh succeeds, the same public method is called again with the same
 * arguments, and if it fails, the user is signed out and the error is shown. Subscriptions go into
 * a CompositeSubscription that the view or the caller supplies. SettingsHelper holds the state
 * written here: the joined-group list, the many-groups flag and unread counts.
 */
package za.co.immedia.alchemy.ui.chat;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.ForbiddenException;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.OnChatGroupActionListener;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroups;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsView;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatGroupsOnFinishedListener;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class ChatGroupsPresenterImpl implements ChatGroupsPresenter {
    private ChatGroupsView mChatGroupsView;
    private SettingsHelper mSettingsHelper;
    private ChatGroupsInteractor mChatGroupsInteractor;
    private UserAccountInteractor mUserAccountInteractor;

    //region class constructor methods
    public ChatGroupsPresenterImpl(SettingsHelper settingsHelper, ChatGroupsView chatGroupsView,
                                   ChatGroupsInteractor chatGroupsInteractor,
                                   UserAccountInteractor userAccountInteractor) {
        // No null checks are made, so all four collaborators must be non-null before any presenter
        // method runs.
        mChatGroupsView = chatGroupsView;
        mSettingsHelper = settingsHelper;
        mChatGroupsInteractor = chatGroupsInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }
    //endregion

    @Override
    public void fetchChatGroupsByTypes(final ArrayList<String> groupTypes) {
        // The loader is started again each time a token refresh succeeds and this method
        // re-enters, and it stays visible between attempts because the refresh path does not stop
        // it.
        mChatGroupsView.startRefreshLoader();
        // The request is registered on the view's own CompositeSubscription, not on one passed in
        // by the caller as the join, leave and mute methods do.
        mChatGroupsInteractor.fetchChatGroupsByTypes(groupTypes,
                mChatGroupsView.getCompositeSubscription(),
                new GetChatGroupsOnFinishedListener() {
                    @Override
                    public void onError(Throwable error) {
                        // Only an UnauthorizedException gets a refresh-and-retry; every other
                        // error is shown at once and the loader is stopped.
                        if (error instanceof UnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(
                                    mChatGroupsView.getCompositeSubscription(),
                                    new RefreshAccessTokenOnFinishedListener() {
                                        @Override
                                        public void onSuccess() {
                                            // Retries with the same groupTypes list; each further
                                            // UnauthorizedException starts another refresh before
                                            // the next attempt.
                                            fetchChatGroupsByTypes(groupTypes);
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            // Signs out directly, without the isUserSignedIn check
                                            // that the signOut helper below performs, and then
                                            // shows the refresh error rather than the original
                                            // one.
                                            mUserAccountInteractor.signOut();
                                            mChatGroupsView.showError(error);
                                            mChatGroupsView.stopRefreshLoader();
                                        }
                                    });
                        } else {
                            mChatGroupsView.showError(error);
                            mChatGroupsView.stopRefreshLoader();
                        }
                    }

                    @Override
                    public void onSuccess(ChatGroupResponse chatGroupResponse) {
                        // The order matters here: the view receives the response and stops its
                        // loader, and the joined list is stored in settings before refreshData
                        // redraws, so the redraw sees both.
                        mChatGroupsView.setChatGroupResponse(chatGroupResponse);
                        mChatGroupsView.stopRefreshLoader();
                        // Only the joined groups are stored in settings; the unjoined list stays
                        // in the response held by the view.
                        mSettingsHelper.setChatGroupListResponse(chatGroupResponse.getChatgroups().getJoinedChatGroupsList());
                        mChatGroupsView.refreshData();
                    }
                });
    }

    @Override
    public void validateChatGroups(ChatGroupResponse chatGroupResponse,
                                   ArrayList<String> selectedCategories,
                                   boolean isIntentAlsoChecked) {
        // A null response does nothing: no flag is written and no navigation happens.
        if (validate_chatGroupResponse(chatGroupResponse)) {
            List<ChatGroup> chatGroupListItems = new ArrayList<>();
            // Joined groups come first, so with exactly one group in total, index 0 is that group
            // whichever list it came from.
            chatGroupListItems.addAll(chatGroupResponse.getChatgroups().getJoinedChatGroupsList());
            chatGroupListItems.addAll(chatGroupResponse.getChatgroups().getUnjoinedChatGroupsList());

            // Set before branching, so the flag ends up true unless the single-group branch below
            // clears it, and it is also true whenever isIntentAlsoChecked is false.
            mSettingsHelper.setManyGroups(true);

            // Example: one joined group and zero unjoined gives size 1, so the flag becomes false
            // and the chat screen opens. Zero and zero gives size 0, so the no-groups screen is
            // shown. Two or more groups change nothing further.
            if (isIntentAlsoChecked && chatGroupListItems.size() == 1) {
                // If the user has one chat group
                ChatGroup chatGroup = chatGroupListItems.get(0);

                //region setting settingsHelper fields for opening Single Chat Group
                mSettingsHelper.setManyGroups(false);
                //endregion

                // Opens the chat screen for the only group
                mChatGroupsView.navigateToChatScreen(chatGroup.getId(),
                        chatGroup.getName(), chatGroup.isReadOnly(),
                        chatGroup.getInformation(), chatGroup.isJoined(),
                        chatGroup.getBundledImageName(), chatGroup.getImageUrl(),
                        false, chatGroup.getUnreadCount());
            } else if (isIntentAlsoChecked && !validate_chatGroupResponseJoinedUnjoinedSize(chatGroupListItems)) {
                // If the user does not have any chat groups
                mChatGroupsView.showNoChatGroupsScreen();
            }
        }
    }

    /**
     * The caller supplies the CompositeSubscription, and the same one is reused for the token
     * refresh and for the retry.
     */
    @Override
    public void joinChatGroup(final CompositeSubscription compositeSubscription,
                              final ChatGroup chatGroupItemResponse) {
        mChatGroupsInteractor.joinChatGroup(compositeSubscription,
                chatGroupItemResponse.getId(),
                new OnChatGroupActionListener() {
                    @Override
                    public void onSuccess(ChatGroup chatGroupItemResponse) {
                        // The name comes from the group returned in the callback, which shadows
                        // the parameter of the same name; the retry below uses the outer
                        // parameter, so it resends the original id.
                        String message = String.format("You have joined the %s group.", chatGroupItemResponse.getName());
                        showMessage(message);
                        // true tells the view the group is now joined; leaveChatGroup passes false
                        // for the same call.
                        mChatGroupsView.updateData(true, chatGroupItemResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ForbiddenException signs the user out with no refresh attempt; any other
                        // error type shows its message in a snackbar.
                        boolean isUnauthorizedException = throwable instanceof UnauthorizedException;
                        boolean isForbiddenException = throwable instanceof ForbiddenException;

                        if (isUnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(compositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    joinChatGroup(compositeSubscription, chatGroupItemResponse);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    signOut(error);
                                }
                            });
                        } else if (isForbiddenException) {
                            signOut(throwable);
                        } else {
                            // showMessage also calls refreshData, so the list is redrawn even on
                            // this error path.
                            showMessage(throwable.getMessage());

                        }
                    }
                });
    }

    @Override
    public void leaveChatGroup(final CompositeSubscription compositeSubscription,
                               final ChatGroup chatGroupItemResponse) {
        mChatGroupsInteractor.leaveChatGroup(compositeSubscription,
                chatGroupItemResponse.getId(),
                new OnChatGroupActionListener() {
                    @Override
                    public void onSuccess(ChatGroup chatGroupItemResponse) {
                        String message = String.format("You have left the %s group.", chatGroupItemResponse.getName());
                        showMessage(message);
                        // false marks the group as left, the mirror of the join success path.
                        mChatGroupsView.updateData(false, chatGroupItemResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error handling follows the same three-way split as joinChatGroup:
                        // refresh and retry, sign out, or show the message.
                        boolean isUnauthorizedException = throwable instanceof UnauthorizedException;
                        boolean isForbiddenException = throwable instanceof ForbiddenException;

                        if (isUnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(compositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    leaveChatGroup(compositeSubscription, chatGroupItemResponse);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    signOut(error);
                                }
                            });
                        } else if (isForbiddenException) {
                            signOut(throwable);
                        } else {
                            showMessage(throwable.getMessage());

                        }
                    }
                });
    }

    @Override
    public void muteGroup(final CompositeSubscription compositeSubscription,
                          final ChatGroup chatGroupItemResponse) {
        mChatGroupsInteractor.muteGroup(compositeSubscription, chatGroupItemResponse.getId(),
                new OnChatGroupActionListener() {
                    @Override
                    public void onSuccess(ChatGroup chatGroupItemResponse) {
                        // The mute icon is updated from the group returned by the server, not from
                        // the group passed in.
                        mChatGroupsView.updateMuteIcon(chatGroupItemResponse);
                        mChatGroupsView.showSnackBar("Notifications disabled successfully");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only UnauthorizedException is acted on in this listener; for any other
                        // error type the view is not updated.
                        boolean isUnauthorizedException = throwable instanceof UnauthorizedException;

                        if (isUnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(compositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    muteGroup(compositeSubscription, chatGroupItemResponse);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    signOut(error);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void unmuteGroup(final CompositeSubscription compositeSubscription,
                            final ChatGroup chatGroupItemResponse) {
        mChatGroupsInteractor.unmuteGroup(compositeSubscription, chatGroupItemResponse.getId(),
                new OnChatGroupActionListener() {
                    @Override
                    public void onSuccess(ChatGroup chatGroupItemResponse) {
                        // Same flow as muteGroup, with only the snackbar text differing.
                        mChatGroupsView.updateMuteIcon(chatGroupItemResponse);
                        mChatGroupsView.showSnackBar("Notifications enabled successfully");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        boolean isUnauthorizedException = throwable instanceof UnauthorizedException;

                        if (isUnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(compositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    unmuteGroup(compositeSubscription, chatGroupItemResponse);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    signOut(error);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void clearUnreadCount(String chatroomId) {
        // The settings entry is updated first so that refreshData redraws from the new unread
        // count; no interactor call is made.
        mSettingsHelper.updateUnreadCount(chatroomId, true);
        mChatGroupsView.refreshData();
    }

    //region helper methods
    static boolean validate_chatGroupResponse(ChatGroupResponse chatGroupResponse) {
        // The only check that validateChatGroups applies to the response itself.
        return chatGroupResponse != null;
    }

    /**
     * A null check on the ChatGroups body; validateChatGroups calls getChatgroups() without using
     * it.
     */
    static boolean validate_chatGroupsObject(ChatGroups chatGroupResponseMainBody) {
        return chatGroupResponseMainBody != null;
    }

    static boolean validate_chatGroupResponseJoinedUnjoined(List<ChatGroup> chatGroupResponseJoinedUnjoined) {
        return chatGroupResponseJoinedUnjoined != null;
    }

    /**
     * The list must be non-null, since size() is called on it directly; an empty list returns
     * false, which is what sends validateChatGroups to the no-groups screen.
     */
    static boolean validate_chatGroupResponseJoinedUnjoinedSize(List<ChatGroup> chatGroupResponseJoinedUnjoined) {
        return chatGroupResponseJoinedUnjoined.size() > 0;
    }


    /**
     * Skips the sign-out when the interactor reports no signed-in user, but always passes the
     * error to the view.
     */
    private void signOut(Throwable throwable) {
        if (mUserAccountInteractor.isUserSignedIn()) {
            mUserAccountInteractor.signOut();
        }
        mChatGroupsView.showError(throwable);
    }

    /**
     * Every message shown through here also triggers a data refresh, so the success text and the
     * redrawn list appear together.
     */
    private void showMessage(String message) {
        mChatGroupsView.showSnackBar(message);
        mChatGroupsView.refreshData();
    }
    //endregion
}
