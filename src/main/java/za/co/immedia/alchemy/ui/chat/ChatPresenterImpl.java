/*
 * Runs a chat screen. It sends user actions (text and media messages, reactions, deletes, blocks,
 * reports, history, campaigns and profiles) to a ChatInteractor that is created on first use, and
 * pushes each result back to the ChatView. Most network callbacks recover the same way: on
 * UnauthorizedException they ask UserAccountInteractor to refresh the access token and replay the
 * same public call, and if the refresh fails they sign out and stop loading. Media goes in stages:
 * storage permission through RxPermissions, then URI resolution in the interactor, then the onGet*
 * listener callbacks, then sendChatAttachment, which uploads first and then sends a chat message
 * that refers to the attachment id. mGroupId and currentMessage are state shared across these
 * calls.
 */
package za.co.immedia.alchemy.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatView;
import za.co.immedia.alchemy.ui.chat.listeners.ChatInteractorListener;
import za.co.immedia.alchemy.ui.chat.listeners.DeleteChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatCampaignsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatItemsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.ReactionsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatAttachmentOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatUserProfileOnFinishedListener;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetContentReportedFinished;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.PermissionUtils;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.date.DateFormatHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

public class ChatPresenterImpl implements ChatPresenter, ChatInteractorListener {

    /**
     * Receives every result. In the constructor it also supplies the subscription container and
     * the host activity.
     */
    private ChatView mChatView;
    /**
     * Holds off creating the interactor until getChatInteractor first needs it.
     */
    private Provider<ChatInteractor> chatInteractorProvider;
    /**
     * Stays null until the first getChatInteractor call, then keeps that one instance for all
     * later calls.
     */
    private ChatInteractor mChatInteractor;
    private UserAccountInteractor mUserAccountInteractor;
    /**
     * Group used when fetching history, clearing unread counts and handling incoming audio. It
     * stays null until setGroupId is called.
     */
    private String mGroupId;
    /**
     * Nothing in this class reassigns it, so getNumberOfHeaders returns 0.
     */
    private int numberOfChatHeaderItem = 0;
    private String lastReadChatDate = "";
    private SettingsHelper mSettingsHelper;

    //The currentMessage is only used when sending media
    private String currentMessage;
    /**
     * The view's own subscription container, captured once at construction. Every interactor and
     * token-refresh call except reportContent registers its work here.
     */
    private CompositeSubscription mCompositeSubscription;

    private Context appContext;
    private FileHelper fileHelper;
    private DateFormatHelper dateFormatHelper;
    private ResourceHelper resourceHelper;
    /**
     * Resolved again for each analytics event in sendChatAttachment rather than kept.
     */
    private Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

    /**
     * Bound to the view's activity. Both permission flows use it to ask for storage access.
     */
    private RxPermissions rxPermissions;
    private FragmentActivity fragmentActivity;

    /**
     * The view must already return a usable activity from getActivity, because RxPermissions is
     * built here, not lazily. Its subscription container is also read only once, here.
     */
    public ChatPresenterImpl(
            ChatView chatView,
            Provider<ChatInteractor> chatInteractorProvider,
            UserAccountInteractor userAccountInteractor,
            SettingsHelper settingsHelper,
            Context appContext,
            FileHelper fileHelper,
            DateFormatHelper dateFormatHelper,
            ResourceHelper resourceHelper,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.mChatView = chatView;
        this.chatInteractorProvider = chatInteractorProvider;
        this.mSettingsHelper = settingsHelper;
        mUserAccountInteractor = userAccountInteractor;
        mCompositeSubscription = chatView.getCompositeSubscription();
        this.appContext = appContext;
        this.fileHelper = fileHelper;
        this.dateFormatHelper = dateFormatHelper;
        this.resourceHelper = resourceHelper;
        mAnalyticsTrackerProvider = analyticsTrackerProvider;

        fragmentActivity = mChatView.getActivity();
        rxPermissions = new RxPermissions(fragmentActivity);
    }

    /**
     * Gets the interactor on first use and caches it, so every later request and callback goes
     * through the same instance.
     */
    private ChatInteractor getChatInteractor() {
        if (mChatInteractor == null) {
            mChatInteractor = chatInteractorProvider.get();
        }

        return mChatInteractor;
    }

    /**
     * Hands the long-pressed item to the view, which shows the copy and share options for that
     * message.
     */
    @Override
    public void copyShareContent(ChatItemResponse item, int position) {
        mChatView.initMessageOptions(item);
    }

    /**
     * Asks for read and write storage together; requestEachCombined emits one Permission that
     * combines both. Codes here are 1 image, 2 video and 3 audio, which differ from the 0–3 scheme
     * in sendChatAttachment. Any other code does nothing even after permission is granted, and id
     * is passed on as the media URI string.
     */
    @Override
    public void shareAttachmentStaright(String id, int attachmentType) {
        rxPermissions
                .requestEachCombined(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            switch (attachmentType){
                                case 1:
                                    shareImage(id);
                                    break;
                                case 2:
                                    shareVideo(id);
                                    break;
                                case 3:
                                    shareAudio(id);
                                    break;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                            // Reached when the user refused with "don't ask again". The helper
                            // dialog is the only remaining way to grant access.
                            PermissionUtils.showDialog(fragmentActivity);
                        }
                    }
                });

    }


    /**
     * Shows loading for the whole request. A token-refresh retry calls this method again, so
     * loading is started a second time before the repeat request.
     */
    @Override
    public void fetchChatUserProfile(final String userId) {
        mChatView.startLoading();
        getChatInteractor().fetchChatUserProfile(
                mCompositeSubscription, userId, new SendChatUserProfileOnFinishedListener() {
                    @Override
                    public void onSuccess(ChatUserProfile profile) {
                        mChatView.stopLoading();
                        mChatView.setChatUserProfile(profile);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof UnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(mCompositeSubscription,
                                    new RefreshAccessTokenOnFinishedListener() {
                                        @Override
                                        public void onSuccess() {
                                            fetchChatUserProfile(userId);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            mUserAccountInteractor.signOut();
                                            mChatView.stopLoading();
                                        }
                                    }
                            );
                        } else {
                            // Goes through the private helper so the loading indicator is cleared
                            // before the error is shown.
                            showErrorMessage(throwable);
                        }
                    }
                });
    }

    /**
     * Shows no loading indicator. On success the toast uses the reaction the server reports back,
     * not the argument, and the returned item replaces its copy in the list.
     */
    @Override
    public void sendReaction(final String chatId, final String reaction) {
        getChatInteractor().sendReaction(mCompositeSubscription, chatId, reaction, new ReactionsOnFinishedListener() {
            @Override
            public void onSuccess(ChatItemResponse body) {
                mChatView.sendReactionToast(body.getUserReaction(), R.string.alert_react_success);
                mChatView.updateChatItemsList(body);

            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(
                            mCompositeSubscription,
                            new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    sendReaction(chatId, reaction);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    mUserAccountInteractor.signOut();
                                    mChatView.stopLoading();
                                    // After signing out, canUseFeature checks sign-in state again
                                    // and either reloads the first page or shows the register
                                    // prompt.
                                    canUseFeature(false);
                                }
                            }
                    );
                } else {
                    // Non-auth failures only show a toast built from the reaction the user asked
                    // for. The list is left unchanged.
                    mChatView.sendReactionToast(reaction, R.string.alert_react_failed);
                }

            }
        });
    }

    /**
     * Works like sendReaction, but the server's updated item carries the reaction removed, and the
     * list is refreshed with it.
     */
    @Override
    public void deleteReaction(final String chatId) {
        getChatInteractor().deleteReaction(mCompositeSubscription, chatId, new ReactionsOnFinishedListener() {
            @Override
            public void onSuccess(ChatItemResponse body) {
                mChatView.removeReactionToast(R.string.alert_reaction_removed);
                mChatView.updateChatItemsList(body);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(
                            mCompositeSubscription,
                            new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    deleteReaction(chatId);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    mUserAccountInteractor.signOut();
                                    mChatView.stopLoading();
                                    canUseFeature(false);
                                }
                            }
                    );
                } else {
                    mChatView.removeReactionToast(R.string.alert_remove_reaction);
                }

            }
        });
    }

    /**
     * Sends only the item's id. On success the view removes the same object it passed in, so the
     * list must still hold that instance.
     */
    @Override
    public void deleteMessage(final ChatItemResponse deleteItem) {
        mChatView.startLoading();
        getChatInteractor().deleteMessage(mCompositeSubscription, deleteItem.getId(), new DeleteChatOnFinishedListener() {
            @Override
            public void onSuccess() {
                mChatView.stopLoading();
                mChatView.deleteMessage(deleteItem);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(
                            mCompositeSubscription,
                            new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    // Re-enters the whole public method, which shows loading again
                                    // and repeats the delete with the new token.
                                    ChatPresenterImpl.this.deleteMessage(deleteItem);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Unlike the other refresh failures, this path shows the error
                                    // to the user instead of calling canUseFeature.
                                    mChatView.stopLoading();
                                    mUserAccountInteractor.signOut();
                                    mChatView.showErrorMessage(throwable);
                                }
                            }
                    );
                } else {
                    showErrorMessage(throwable);
                }

            }
        });
    }

    /**
     * request.message must be non-null. The limit is 16384 UTF-16 chars: a 20000-char message is
     * cut to its first 16384 before the dialog appears, and Send posts that shortened text while
     * Cancel only stops loading. Because the request is changed in place, a later token-refresh
     * retry finds exactly 16384 chars and skips the dialog.
     */
    @Override
    public void sendChat(final SendChatRequest request, final String fileThumbPath) {
        mChatView.startLoading();
        final String message = request.message;
        if (message.length() > 16384) {
            request.message = message.substring(0, 16384);

            DialogInterface.OnClickListener positiveOnClickListener =  (dialog, which) -> processSendChat(request, fileThumbPath);

            DialogInterface.OnClickListener negativeOnClickListener = (dialog, which) -> mChatView.stopLoading();

            mChatView.showMessage(resourceHelper.getString(R.string.text_warning),
                    resourceHelper.getString(R.string.sentence_message_too_large),
                    positiveOnClickListener,
                    negativeOnClickListener,
                    resourceHelper.getString(R.string.label_send),
                    resourceHelper.getString(R.string.label_cancel)
            );
        } else {
            processSendChat(request, fileThumbPath);
        }
    }

    /**
     * Success only clears loading and does not add the response to the list. A token-refresh retry
     * goes back through sendChat, so the length check runs again.
     */
    private void processSendChat(final SendChatRequest sendChatRequest, final String fileThumbPath) {
        getChatInteractor().sendChat(mCompositeSubscription, sendChatRequest, new SendChatOnFinishedListener() {
            @Override
            public void onSuccess(ChatItemResponse response) {
                mChatView.stopLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription,
                            new RefreshAccessTokenOnFinishedListener() {
                                @Override
                                public void onSuccess() {
                                    sendChat(sendChatRequest, fileThumbPath);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    mUserAccountInteractor.signOut();
                                    mChatView.stopLoading();
                                    canUseFeature(false);
                                }
                            }
                    );
                } else {
                    // The thumbnail built for a media message is removed when sending fails. Text
                    // messages pass null or empty here, which deleteTempFile ignores.
                    deleteTempFile(fileThumbPath);
                    showErrorMessage(throwable);
                }

            }
        });
    }

    /**
     * Null or empty paths are skipped. File.delete only returns false, without throwing, when the
     * file is already gone.
     */
    private void deleteTempFile(String tempFile) {
        if (!TextUtils.isEmpty(tempFile)) {
            File temp = new File(tempFile);
            temp.delete();
        }
    }

    /**
     * contentType must be non-null, since switching on a null String throws. Both the internal
     * attachment_* tags and the matching MIME types are accepted. For example "video/mp4" maps to
     * 1 and logs the video event. An unknown type stays -1, logs no event and is still uploaded.
     */
    @Override
    public void sendChatAttachment(final String fileDirectory, final String thumbnailDir,
                                   final String contentType, final String caption, final String groupId) {

        int attachmentType = -1;
        switch (contentType) {
            case "attachment_image":
            case "image/jpeg":
                attachmentType = 0;
                break;
            case "attachment_video":
            case "video/mp4":
                attachmentType = 1;
                break;
            case "attachment_audio":
            case "audio/aac":
                attachmentType = 2;
                break;
            case "attachment_file":
                attachmentType = 3;
                break;
        }

        switch (attachmentType) {
            case 0:
                mAnalyticsTrackerProvider.get().sendEventChatImage();
                break;
            case 1:
                mAnalyticsTrackerProvider.get().sendEventChatVideo();
                break;
            case 2:
                mAnalyticsTrackerProvider.get().sendEventChatAudio();
                break;
            case 3:
                mAnalyticsTrackerProvider.get().sendEventChatFile();
                break;
        }

        mChatView.startLoading();

        // The upload comes first, and its attachment id is needed before the chat message that
        // refers to it can be sent.
        getChatInteractor().sendChatAttachment(mCompositeSubscription, fileDirectory, thumbnailDir,
                contentType, new SendChatAttachmentOnFinishedListener() {
                    @Override
                    public void onSuccess(ChatAttachmentResponse response) {

                        // If the response is null or has no attachment id, no chat message is sent
                        // from this callback.
                        if (response != null && !TextUtils.isEmpty(response.attachmentId)) {

                            // Each upload yields a single id, so the request carries a one-element
                            // array with the caption as the message text.
                            String[] attachmentIds = new String[1];
                            attachmentIds[0] = response.attachmentId;
                            SendChatRequest sendRequest = new SendChatRequest(caption, attachmentIds, groupId);

                            // Passes the thumbnail path so processSendChat can delete it if
                            // sending fails. Because this goes through sendChat, the 16384-char
                            // caption check applies as well.
                            sendChat(sendRequest, thumbnailDir);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof UnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(mCompositeSubscription,
                                    new RefreshAccessTokenOnFinishedListener() {
                                        @Override
                                        public void onSuccess() {
                                            // Replays the whole method with the new token, so the
                                            // analytics event is recorded again and the file is
                                            // uploaded again.
                                            sendChatAttachment(fileDirectory, thumbnailDir, contentType,
                                                    caption, groupId);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            mUserAccountInteractor.signOut();
                                            mChatView.stopLoading();
                                            canUseFeature(false);
                                        }
                                    }
                            );
                        } else {
                            showErrorMessage(throwable);
                        }
                    }
                });
    }

    /**
     * Handles a message pushed from the socket. The unread count for the current group is cleared
     * first, because the user is looking at the chat. response.sender must be non-null, since the
     * log line below reads its fields directly.
     */
    @Override
    public void updateReceivedChatMessages(ChatItemResponse response) {
        clearUnreadCount();

        Timber.d("Update received (msgs): status%s", response.status);
        Timber.d("Update received (msgs): id%s", response.id);
        Timber.d("Update received (msgs): %s", response.message);
        Timber.d("Update received (msgs): direction - %s", response.direction);
        Timber.d("Update received (msgs): user - "+ response.sender.username +": "+response.sender.id);
        Timber.d("Update received (msgs): group - %s", response.groupId);

        mChatView.onSocketMessageReceived(response);

    }

    /**
     * Has no token refresh. Any error hides the campaign by passing null, the same value the view
     * receives when there is nothing to show.
     */
    @Override
    public void fetchChatCampaigns() {
        mChatView.startLoading();

        getChatInteractor().fetchChatCampaigns(mCompositeSubscription, new GetChatCampaignsOnFinishedListener() {
            @Override
            public void onSuccess(ChatCampaign body) {
                mChatView.stopLoading();
                mChatView.showHideChatCampaign(body);
            }

            @Override
            public void onError(Throwable throwable) {
                mChatView.stopLoading();
                mChatView.showHideChatCampaign(null);
            }
        });
    }

    /**
     * pageDate is the paging cursor; canUseFeature passes "" for the first page. Only mGroupId
     * picks the conversation, so setGroupId must be called before this.
     */
    @Override
    public void fetchChatMessages(final String pageDate, final Boolean refresh) {

        mChatView.startLoading();

        getChatInteractor().fetchChatItems(
                mCompositeSubscription, mGroupId, pageDate, new GetChatItemsOnFinishedListener() {
                    @Override
                    public void onSuccess(ChatsResponse chatsResponse) {

                        // A non-null response must carry a non-null item list. An empty page only
                        // stops loading and leaves the pagination values and the list as they
                        // were.
                        if (chatsResponse != null && !chatsResponse.chatItems.isEmpty()) {

                            List<ChatItemResponse> chatItems = chatsResponse.chatItems;
                            // The page bounds come from the list's ends. With three items,
                            // startDate is item 2's createdAt and endDate is item 0's, whatever
                            // order the server returns them in.
                            String startDate = chatItems.get(chatItems.size() - 1).getCreatedAt();
                            String endDate = chatItems.get(0).getCreatedAt();
                            mChatView.setPaginationValues(startDate, endDate);
                            mChatView.setChatItemList(chatsResponse);
                            mChatView.stopLoading();

                            mChatView.hideLoadingIndicator();

                        } else {
                            mChatView.stopLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof UnauthorizedException) {
                            mUserAccountInteractor.refreshAccessToken(
                                    mCompositeSubscription,
                                    new RefreshAccessTokenOnFinishedListener() {
                                        @Override
                                        public void onSuccess() {
                                            // Retries the same page with refresh set to false,
                                            // whatever value the first call had.
                                            fetchChatMessages(pageDate, false);
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            mUserAccountInteractor.signOut();
                                            mChatView.stopLoading();
                                            canUseFeature(false);
                                        }
                                    }
                            );
                        } else {
                            showErrorMessage(throwable);
                        }
                    }
                });
    }

    /**
     * Has no loading indicator and no token refresh. Success reloads the chat so the blocked
     * user's messages can be dropped, and errors are shown only when a Throwable is present.
     */
    @Override
    public void blockUser(String id) {

        getChatInteractor().blockUserRequest(mCompositeSubscription, id, new BaseFinishedInterface() {
            @Override
            public void onSuccess() {
                mChatView.refreshChat();
                mChatView.showToast(R.string.cm_block_body);
            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable != null) {
                    mChatView.showCmError(throwable.getMessage());
                }

            }
        });
    }

    /**
     * Takes the subscription container from the view at call time instead of using the field.
     * reportCategories is attached to the server's result only on the client side before the view
     * shows the confirmation.
     */
    @Override
    public void reportContent(final ChatItemResponse chatItem, final ReportContentBody body, final String reportCategories) {

        getChatInteractor().reportContent(mChatView.getCompositeSubscription(), body, new GetContentReportedFinished() {
            @Override
            public void onSuccess(ReportedContent reportedContent) {
                if (reportedContent != null) {
                    reportedContent.setReportedCategoriesString(reportCategories);
                    mChatView.showCmSuccess(reportedContent, chatItem);
                }
            }

            // The variant without a result does nothing, and so does a null reportedContent above.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Throwable throwable) {
                if(throwable != null) {
                    mChatView.showCmError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Returns null for a null or empty URL and otherwise returns the URL itself unchanged as the
     * cursor.
     */
    private String getNextPageNumber(String nextPageUrl) {

        String cursor = null;
        try {
            cursor = TextUtils.isEmpty(nextPageUrl) ? null : nextPageUrl;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return cursor;
    }

    /**
     * The single gate for chat access: a signed-in user gets the first page through the "" cursor,
     * and anyone else gets the register prompt. The refresh-failure paths call it right after
     * signOut.
     */
    @Override
    public void canUseFeature(Boolean refresh) {
        if (mUserAccountInteractor.isUserSignedIn()) {
            fetchChatMessages("", refresh);
        } else {
            mChatView.showRegisterPrompt();
        }
    }

    /**
     * Stops loading before showing the error, so every failure path that uses it leaves no spinner
     * running.
     */
    private void showErrorMessage(Throwable throwable) {
        mChatView.stopLoading();
        mChatView.showErrorMessage(throwable);
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so whitespace such as "  " counts as
     * valid.
     */
    @Override
    public boolean isChatMessageValid(String message) {
        return !TextUtils.isEmpty(message);
    }

    @Override
    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    /**
     * Returns null when no user is stored, for example after signOut.
     */
    @Override
    public String getUserId() {
        ApplicationUser user = mUserAccountInteractor.getUser();
        if(user != null) {
            return user.id;
        }
        return null;
    }

    @Override
    public int getNumberOfHeaders() {
        return numberOfChatHeaderItem;
    }

    /**
     * Uses the current mGroupId, which is still null if setGroupId has not been called yet.
     */
    @Override
    public void clearUnreadCount() {
        mSettingsHelper.updateUnreadCount(mGroupId, true);
    }

 /**
  * SHARING STARTS HERE
  **/

    /**
     * Checks for the required permissions before calling the processIncoming methods
     */
    @Override
    public void processIncomingMedia(final String strType) {
        // Maps the share extra's key to 0 image, 1 video or 2 audio, then acts only after storage
        // permission is granted. An unknown key leaves -1 and nothing happens. Images and videos
        // go to the preview screen first, while audio is sent straight away to the current group.
        rxPermissions
                .requestEachCombined(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {

                            int type = -1;

                            switch (strType) {

                                case "extra_shared_image":
                                    type = 0;
                                    break;
                                case "extra_shared_video":
                                    type = 1;
                                    break;
                                case "extra_shared_audio":
                                    type = 2;
                            }

                            switch (type) {
                                case 0:
                                    processIncomingImage();
                                    break;
                                case 1:
                                    processIncomingVideo();
                                    break;
                                case 2:
                                    processIncomingAudio(mGroupId);
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {

                        } else {
                            // Shown only after a permanent denial. A plain denial with rationale
                            // does nothing, as in shareAttachmentStaright.
                            PermissionUtils.showDialog(fragmentActivity);
                        }
                    }
                });

    }

    /**
     * Reads the shared image URI from the view's extras and opens the media preview with media
     * type 1. The preview screen handles the caption and sending from there.
     */
    private void processIncomingImage() {

        Bundle args = new Bundle();
        args.putString("extra_media_uri", mChatView.getStringExtra("extra_shared_image"));
        args.putInt("extra_media_type", 1);
        mChatView.transitionTo(ChatMediaPreviewActivity.class, args, 2, false);

    }

    /**
     * Same as the image flow, but with media type 4 and the video extra.
     */
    private void processIncomingVideo() {


        Timber.i("processIncomingVideo");

        Bundle args = new Bundle();
        args.putString("extra_media_uri", mChatView.getStringExtra("extra_shared_video"));
        args.putInt("extra_media_type", 4);
        mChatView.transitionTo(ChatMediaPreviewActivity.class, args, 2, false);
    }

    /**
     * Audio skips the preview. If the shared URI resolves to a file path, it is uploaded as
     * audio/aac with no thumbnail and the text box content as the caption. Otherwise the
     * interactor is asked to fetch the audio for this group.
     */
    private void processIncomingAudio(String groupId) {
        String incomingUri = mChatView.getStringExtra("extra_shared_audio");
        Timber.i("Shared audio: %s", incomingUri);

        // Uri.parse needs the extra to be present. A null result from getFilePath chooses the
        // interactor fallback below.
        String src = fileHelper.getFilePath(Uri.parse(incomingUri));

        if (src != null) {

            Timber.i("Shared processed audio: %s", src);
            sendChatAttachment(
                    src, null, "audio/aac", mChatView.getChatTextMessage(), groupId);

        } else {

            getChatInteractor().getAudio(Uri.parse(incomingUri), groupId);
        }

    }


    /**
     * Starts loading and asks the interactor to resolve the image for outgoing sharing.
     * onGetImageUri later stops loading. A null URI shows a plain error dialog instead.
     */
    @Override
    public void shareImage(String imageUri) {
        if (imageUri != null) {
            Timber.i("Image url: %s", imageUri);
            mChatView.startLoading();
            getChatInteractor().getImageUri(imageUri);

        } else {
            mChatView.showMessage("Error", "no Image url");
        }
    }

    /**
     * Same flow as shareImage, for video; onGetVideoUri finishes it.
     */
    @Override
    public void shareVideo(String videoUri) {
        if (videoUri != null) {
            Timber.i("Video url: %s", videoUri);
            mChatView.startLoading();
            getChatInteractor().getVideoUri(videoUri);

        } else {
            mChatView.showMessage("Error", "no Video url");
        }
    }

    /**
     * Same flow as shareImage, for audio; onGetAudioUri finishes it.
     */
    @Override
    public void shareAudio(String audioUri) {
        if (audioUri != null) {
            Timber.i("Audio url: %s", audioUri);
            mChatView.startLoading();
            getChatInteractor().getAudioUri(audioUri);

        } else {
            mChatView.showMessage("Error", "no Audio url");
        }

    }

    /**
     * Saves the caption in currentMessage, because the image and video flows use that one field
     * for their caption. The latest call's caption is the one onGetImage or onGetVideo will send.
     */
    @Override
    public void getProcessedImageUri(String imageUri, String currentMessage, String groupId) {
        this.currentMessage = currentMessage;

        getChatInteractor().getImage(imageUri, groupId);
    }

    /**
     * Saves the caption in currentMessage the same way as the image variant, and passes the group
     * id through the interactor.
     */
    @Override
    public void getProcessedVideoUri(Uri videoUri, String currentMessage, String groupId) {
        this.currentMessage = currentMessage;

        getChatInteractor().getVideo(videoUri, groupId);
    }

    @Override
    public void onGetImageUri(Uri imageUri) {
        mChatView.stopLoading();

        if (imageUri != null) {

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sharingIntent.setType("image/*");

            mChatView.startActionIntent(sharingIntent, "Share via");
        } else {
            mChatView.showMessage("Error", "Problem processing the image url");
        }
    }

    @Override
    public void onGetVideoUri(Uri videoUri) {
        mChatView.stopLoading();
        if (videoUri != null) {

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            sharingIntent.setType("video/*");
            mChatView.startActionIntent(sharingIntent, "Share via");

        } else {
            mChatView.showMessage("Error", "Problem processing the video url");
        }
    }

    @Override
    public void onGetAudioUri(Uri audioUri) {
        mChatView.stopLoading();

        if (audioUri != null) {

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, audioUri);
            sharingIntent.setType("audio/*");
            mChatView.startActionIntent(sharingIntent, "Share via");

        } else {
            mChatView.showMessage("Error", "Problem processing the audio url");
        }
    }


    /**
     * Runs after getProcessedImageUri. The image is compressed, decoded from its compressed file,
     * and cropped to fill 400x400 by extractThumbnail. The thumbnail is saved as "JPEG_thumb" + a
     * yyyyMMdd_HHmmss stamp + "_.jpg". The compressed file is then uploaded with that thumbnail
     * and the stored caption. A null URI does nothing.
     */
    @Override
    public void onGetImage(Uri urlMedia, String groupId) {

        if (urlMedia != null) {

            String JPEG_FILE_PREFIX = "JPEG_thumb";

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_" + ".jpg";

            // Upload and thumbnail both come from the compressed copy, not from the original file.
            String compressedPath = Utils.compressImage(urlMedia.toString(), appContext);

            Bitmap bitmap = BitmapFactory.decodeFile(compressedPath);
            Bitmap ThumbImage = ThumbnailUtils.extractThumbnail(bitmap, 400, 400);
            File file = fileHelper.saveBitmap(ThumbImage, imageFileName);
            String file_thumb_dir = file.getAbsolutePath();
            sendChatAttachment(compressedPath, file_thumb_dir, "image/jpeg", currentMessage, groupId);
        }

    }

    /**
     * Runs after getProcessedVideoUri. A full-screen frame thumbnail is taken from the resolved
     * file and saved under the same naming scheme as images. The video is then uploaded as
     * video/mp4 with the stored caption.
     */
    @Override
    public void onGetVideo(String videoUriPath, String groupId) {

        if (videoUriPath != null) {
            Timber.i("Video uri: %s", videoUriPath);
            String JPEG_FILE_PREFIX = "JPEG_thumb";

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_" + ".jpg";

            String videoPath = fileHelper.getFilePath(Uri.parse(videoUriPath));

            // Fall back to the given path when it can't be resolved
            if (videoPath == null) videoPath = videoUriPath;

            Bitmap ThumbImage = ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            File file = fileHelper.saveBitmap(ThumbImage, imageFileName);
            String file_thumb_dir = file.getAbsolutePath();
            sendChatAttachment(videoPath, file_thumb_dir, "video/mp4", currentMessage, groupId);
        }
    }

    /**
     * Resolves the audio to a file path, falling back to the raw string, and uploads it as
     * audio/aac with no thumbnail. The caption comes from the view's current text box, not from
     * currentMessage.
     */
    @Override
    public void onGetAudio(String audioUri, String groupId) {
        if (audioUri != null) {
            Timber.i("onGetAudio : %s", audioUri);

            String srcTemp = fileHelper.getFilePath(Uri.parse(audioUri));
            srcTemp = srcTemp != null ? srcTemp : audioUri;

            sendChatAttachment(srcTemp, null,
                    "audio/aac", mChatView.getChatTextMessage(), groupId);
        }

    }
}
