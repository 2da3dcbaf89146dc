/*
 * Runs the chat screen's background work with RxJava and reports each result on the Android main
 * thread. Network methods (profiles, campaigns, chats, attachments, reactions, blocking,
 * reporting) subscribe on a new thread and add their subscription to a CompositeSubscription
 * supplied by the caller. Each of these methods delivers its result to a one-shot listener that is
 * passed in with the call. Media methods turn URLs or Uris into local Uris or file paths through
 * MediaHelper. They add their work to a lazily created internal CompositeSubscription and report
 * through the ChatInteractorListener given at construction. On any media failure that listener
 * receives null, never an exception.
 */
package za.co.immedia.alchemy.interactors;

import android.net.Uri;
import android.util.Log;

import javax.inject.Provider;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.models.chat.ChatAttachmentRequest;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.Reaction;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.network.NetworkManager;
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
import za.co.immedia.alchemy.utils.MediaHelper;

public class ChatInteractorImpl implements ChatInteractor {
    private final String TAG = getClass().getSimpleName();
    /**
     * Receives results only from the media methods (getImageUri through getAudio). The network
     * methods report through their own per-call listeners.
     */
    private ChatInteractorListener chatInteractorListener;
    /**
     * Internal subscription for the media work. It is null until getCompositeSubscription first
     * runs and is replaced once unsubscribed.
     */
    private CompositeSubscription compositeSubscription;
    private NetworkManager mNetworkManager;
    /**
     * Source of fresh CompositeSubscription objects, used whenever the internal one is missing or
     * already unsubscribed.
     */
    private Provider<CompositeSubscription> compositeSubscriptionProvider;
    private MediaHelper mediaHelper;

    public ChatInteractorImpl(ChatInteractorListener chatInteractorListener, NetworkManager mNetworkManager, Provider<CompositeSubscription> compositeSubscriptionProvider, MediaHelper mediaHelper) {
        this.chatInteractorListener = chatInteractorListener;
        this.mNetworkManager = mNetworkManager;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        this.mediaHelper = mediaHelper;
    }

    /**
     * A new CompositeSubscription is taken from the provider when none exists or the current one
     * is unsubscribed. In RxJava 1, anything added to an unsubscribed composite is unsubscribed at
     * once, so reusing it would drop new media work silently.
     */
    public CompositeSubscription getCompositeSubscription() {
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = compositeSubscriptionProvider.get();
        }
        return compositeSubscription;
    }

    /**
     * Network methods add their subscription to the caller's composite, so unsubscribing that
     * composite cancels the request and suppresses any callback that has not yet run.
     */
    @Override
    public void fetchChatUserProfile(CompositeSubscription compositeSubscription, String userId, final SendChatUserProfileOnFinishedListener sendChatUserProfileOnFinishedListener) {
        // The request runs on a new thread and its callbacks are posted to the main thread, so
        // listeners may touch views directly.
        compositeSubscription.add(mNetworkManager.fetchChatUserProfile(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatUserProfile>() {
                    // Nothing happens on completion. A listener hears only onNext (success) or
                    // onError, so it gets no final signal beyond those.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendChatUserProfileOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatUserProfile chatUserProfile) {
                        sendChatUserProfileOnFinishedListener.onSuccess(chatUserProfile);
                    }
                }));
    }

    /**
     * Same pattern as the profile fetch: each emitted ChatCampaign goes to onSuccess, and any
     * failure goes to onError.
     */
    @Override
    public void fetchChatCampaigns(CompositeSubscription compositeSubscription, final GetChatCampaignsOnFinishedListener getChatCampaignsOnFinishedListener) {
        compositeSubscription.add(mNetworkManager.fetchChatCampaigns()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatCampaign>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getChatCampaignsOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatCampaign chatCampaign) {
                        getChatCampaignsOnFinishedListener.onSuccess(chatCampaign);
                    }
                }));
    }

    /**
     * The ChatItemResponse returned by the server is dropped. The listener only learns that the
     * delete succeeded.
     */
    @Override
    public void deleteMessage(CompositeSubscription compositeSubscription, String chatId, final DeleteChatOnFinishedListener deleteChatOnFinishedListener) {
        compositeSubscription.add(mNetworkManager.deleteMessage(chatId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteChatOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItemResponse) {
                        deleteChatOnFinishedListener.onSuccess();
                    }
                }));
    }

    /**
     * currentPage and lastReadMessageId are passed to the network layer as given. The whole
     * ChatsResponse for that page goes to the listener.
     */
    @Override
    public void fetchChatItems(CompositeSubscription compositeSubscription, String currentPage, String lastReadMessageId, final GetChatItemsOnFinishedListener getChatItemsOnFinishedListener) {
        compositeSubscription.add(mNetworkManager.fetchChats(currentPage, lastReadMessageId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getChatItemsOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatsResponse chatsResponse) {
                        getChatItemsOnFinishedListener.onSuccess(chatsResponse);
                    }
                }));
    }

    /**
     * The prepared SendChatRequest is sent as is. The listener gets the server's ChatItemResponse
     * for the new message.
     */
    @Override
    public void sendChat(CompositeSubscription compositeSubscription, SendChatRequest request, final SendChatOnFinishedListener sendChatOnFinishedListener) {
        compositeSubscription.add(mNetworkManager.sendChat(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendChatOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItemResponse) {
                        sendChatOnFinishedListener.onSuccess(chatItemResponse);
                    }
                }));
    }

    /**
     * The request object is built here. Its constructor takes type, attachment path and extension,
     * which is a different order from this method's parameters.
     */
    @Override
    public void sendChatAttachment(CompositeSubscription compositeSubscription, String type, String extension, String attachmentPath, final SendChatAttachmentOnFinishedListener sendChatAttachmentOnFinishedListener) {
        ChatAttachmentRequest request = new ChatAttachmentRequest(type, attachmentPath, extension);
        compositeSubscription.add(mNetworkManager.sendChatAttachment(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatAttachmentResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendChatAttachmentOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatAttachmentResponse chatAttachmentResponse) {
                        sendChatAttachmentOnFinishedListener.onSuccess(chatAttachmentResponse);
                    }
                }));
    }

    /**
     * Uses the internal composite rather than a caller's, so the work can only be stopped through
     * getCompositeSubscription. defer delays the mediaHelper call until subscription, so it runs
     * on the io scheduler instead of the calling thread.
     */
    @Override
    public void getImageUri(String imageUrl) {
        // Resolve the image url to a local Uri and return its content provider Uri
        getCompositeSubscription().add(Observable
                .defer(() -> Observable.just(mediaHelper.uriFromUrl(imageUrl)))
                .subscribeOn(Schedulers.io())
                .flatMap(uri -> Observable.just(mediaHelper.getContentProviderUri(uri.getPath(), 3)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    // A null content-provider Uri is reported the same way as an error:
                    // onGetImageUri receives null.
                    if (uri != null) {
                        Log.i(TAG, "getImageUri success, uri:" + uri.toString());
                        chatInteractorListener.onGetImageUri(uri);
                    } else {
                        Log.i(TAG, "Problem processing the image url");
                        chatInteractorListener.onGetImageUri(null);
                    }
                }, e -> {
                    // If uriFromUrl yields null, the uri.getPath() call inside flatMap throws and
                    // control lands here. The listener therefore gets null in that case as well.
                    Log.e(TAG, "getImageUri Error: " + e.getMessage());
                    e.printStackTrace();
                    chatInteractorListener.onGetImageUri(null);
                }));
    }

    /**
     * Follows the same steps as getImageUri but uses uriFromMediaUrl. The value 1 is passed both
     * there and to getContentProviderUri.
     */
    @Override
    public void getVideoUri(String videoUrl) {
        // Resolve the video url to a local Uri and return its content provider Uri
        getCompositeSubscription().add(Observable
                .defer(() -> Observable.just(mediaHelper.uriFromMediaUrl(videoUrl, 1)))
                .subscribeOn(Schedulers.io())
                .flatMap(uri -> Observable.just(mediaHelper.getContentProviderUri(uri.getPath(), 1)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    if (uri != null) {
                        Log.i(TAG, "getVideoUri success, uri: " + uri.toString());
                        chatInteractorListener.onGetVideoUri(uri);
                    } else {
                        Log.i(TAG, "Problem processing the video url");
                        chatInteractorListener.onGetVideoUri(null);
                    }
                }, e -> {
                    Log.e(TAG, "getVideoUri Error: " + e.getMessage());
                    e.printStackTrace();
                    chatInteractorListener.onGetVideoUri(null);
                }));
    }

    /**
     * Follows the same steps as getVideoUri with the value 2 in both MediaHelper calls. Results
     * arrive through onGetAudioUri.
     */
    @Override
    public void getAudioUri(String audioUrl) {
        // Resolve the audio url to a local Uri and return its content provider Uri
        getCompositeSubscription().add(Observable
                .defer(() -> Observable.just(mediaHelper.uriFromMediaUrl(audioUrl, 2)))
                .subscribeOn(Schedulers.io())
                .flatMap(uri -> Observable.just(mediaHelper.getContentProviderUri(uri.getPath(), 2)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    if (uri != null) {
                        Log.i(TAG, "getAudioUri success, uri: " + uri.toString());
                        chatInteractorListener.onGetAudioUri(uri);
                    } else {
                        Log.i(TAG, "Problem processing the audio url");
                        chatInteractorListener.onGetAudioUri(null);
                    }
                }, e -> {
                    Log.e(TAG, "getAudioUri Error: " + e.getMessage());
                    e.printStackTrace();
                    chatInteractorListener.onGetAudioUri(null);
                }));
    }

    /**
     * Only the reaction type is wrapped in a Reaction body. The chat id selects the message to
     * react to.
     */
    @Override
    public void sendReaction(CompositeSubscription compositeSubscription, String chatId, String reactionType, final ReactionsOnFinishedListener reactionsOnFinishedListener) {
        Reaction reaction = new Reaction(reactionType);
        compositeSubscription.add(mNetworkManager.sendReaction(chatId, reaction)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        reactionsOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItemResponse) {
                        reactionsOnFinishedListener.onSuccess(chatItemResponse);
                    }
                }));
    }

    /**
     * The chat id is passed to blockUser. The BlockedUsers response is dropped and only success or
     * failure reaches the listener.
     */
    @Override
    public void blockUserRequest(CompositeSubscription compositeSubscription, String chatId, final BaseFinishedInterface baseFinishedInterface) {
        compositeSubscription.add(mNetworkManager.blockUser(chatId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BlockedUsers>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseFinishedInterface.onError(e);
                    }

                    @Override
                    public void onNext(BlockedUsers blockedUsers) {
                        baseFinishedInterface.onSuccess();
                    }
                }));
    }

    /**
     * The listener gets the ReportedContent the server returns for the submitted report.
     */
    @Override
    public void reportContent(CompositeSubscription compositeSubscription, ReportContentBody reportContentBody, final GetContentReportedFinished getContentReportedFinished) {
        compositeSubscription.add(mNetworkManager.reportContent(reportContentBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportedContent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getContentReportedFinished.onError(e);
                    }

                    @Override
                    public void onNext(ReportedContent reportedContent) {
                        getContentReportedFinished.onSuccess(reportedContent);
                    }
                }));
    }

    /**
     * Reports through the same ReactionsOnFinishedListener type as sendReaction. It receives the
     * updated ChatItemResponse after the reaction is removed.
     */
    @Override
    public void deleteReaction(CompositeSubscription compositeSubscription, String chatId, final ReactionsOnFinishedListener reactionsOnFinishedListener) {
        compositeSubscription.add(mNetworkManager.deleteReaction(chatId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatItemResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        reactionsOnFinishedListener.onError(e);
                    }

                    @Override
                    public void onNext(ChatItemResponse chatItemResponse) {
                        reactionsOnFinishedListener.onSuccess(chatItemResponse);
                    }
                }));
    }

    /**
     * Stops at uriFromUrl, with no content-provider step. role is not used here and is only echoed
     * back to onGetImage, so the listener can tell which request a result belongs to.
     */
    @Override
    public void getImage(String imageUrl, String role) {
        // Resolve the image url to a Uri
        getCompositeSubscription().add(Observable
                .defer(() -> Observable.just(mediaHelper.uriFromUrl(imageUrl)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    if (uri != null) {
                        Log.i(TAG, "getImage success: " + uri.toString());
                        chatInteractorListener.onGetImage(uri, role);
                    } else {
                        Log.i(TAG, "Problem processing the image uri");
                        chatInteractorListener.onGetImage(null, role);
                    }
                }, e -> {
                    Log.e(TAG, "getImage Error: " + e.getMessage());
                    e.printStackTrace();
                    chatInteractorListener.onGetImage(null, role);
                }));
    }

    /**
     * Emits a file path String rather than a Uri. The value named uri below is that path.
     */
    @Override
    public void getVideo(Uri videoUri, String role) {
        // Get the video file path from the video Uri
        getCompositeSubscription().add(Observable
                .defer(() -> Observable.just(mediaHelper.videoPathFromUri(videoUri)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    // An empty path counts as a failure, so onGetVideo receives either a non-empty
                    // path or null.
                    if (uri != null && !uri.equals("")) {
                        Log.i(TAG, "getVideo success, uri: " + uri);
                        chatInteractorListener.onGetVideo(uri, role);
                    } else {
                        Log.i(TAG, "Problem processing the video url");
                        chatInteractorListener.onGetVideo(null, role);
                    }
                }, e -> {
                    Log.e(TAG, "getVideo Error: " + e.getMessage());
                    e.printStackTrace();
                    chatInteractorListener.onGetVideo(null, role);
                }));
    }

    /**
     * Mirrors getVideo through audioPathFromUri. onGetAudio receives a non-empty path or null,
     * along with the unchanged role.
     */
    @Override
    public void getAudio(Uri audioUri, String role) {
        // Get the audio file path from the audio Uri
        getCompositeSubscription().add(Observable
                .defer(() -> Observable.just(mediaHelper.audioPathFromUri(audioUri)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    // Both null and "" are sent to the listener as null, so callers need only a
                    // null check.
                    if (uri != null && !uri.equals("")) {
                        Log.i(TAG, "getAudio success, uri: " + uri);
                        chatInteractorListener.onGetAudio(uri, role);
                    } else {
                        Log.i(TAG, "Problem processing the audio uri");
                        chatInteractorListener.onGetAudio(null, role);
                    }
                }, e -> {
                    Log.e(TAG, "getAudio Error: " + e.getMessage());
                    e.printStackTrace();
                    chatInteractorListener.onGetAudio(null, role);
                }));
    }
}
