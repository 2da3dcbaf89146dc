/*
 * Chat screen operations: loading a page of messages, sending text or attachments, deleting
 * messages, adding and removing reactions, blocking a user, reporting content, and loading a
 * user's profile and the campaign prompts. Each method that takes a CompositeSubscription also
 * takes a listener for its outcome. An attachment goes out in two steps: sendChatAttachment
 * uploads the file, and the attachment id from that upload is then sent with a SendChatRequest
 * through sendChat. The media methods take no listener, so their results can only reach the caller
 * through what the implementation was built with.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import android.net.Uri;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.ui.chat.listeners.DeleteChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatCampaignsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatItemsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.ReactionsOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatAttachmentOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatOnFinishedListener;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatUserProfileOnFinishedListener;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetContentReportedFinished;

public interface ChatInteractor {

    void fetchChatUserProfile(CompositeSubscription compositeSubscription, String userId, SendChatUserProfileOnFinishedListener listener);

    void fetchChatCampaigns(CompositeSubscription compositeSubscription, GetChatCampaignsOnFinishedListener listener);

    void deleteMessage(CompositeSubscription compositeSubscription, String chatId, DeleteChatOnFinishedListener listener);

    /**
     * currentPage is a String here, while the competition and news interactors take their page as
     * an int; lastReadMessageId goes along with the page request.
     */
    void fetchChatItems(CompositeSubscription compositeSubscription, String currentPage, String lastReadMessageId, GetChatItemsOnFinishedListener listener);

    void sendChat(CompositeSubscription compositeSubscription, SendChatRequest request, SendChatOnFinishedListener listener);

    void sendChatAttachment(CompositeSubscription compositeSubscription, String type, String extension, String attachmentPath, SendChatAttachmentOnFinishedListener listener);

    void getImageUri(String imageUrl);

    void getVideoUri(String videoUrl);

    void getAudioUri(String audioUrl);

    void sendReaction(CompositeSubscription compositeSubscription, String chatId, String reactionType, ReactionsOnFinishedListener listener);

    void blockUserRequest(CompositeSubscription compositeSubscription, String userId, BaseFinishedInterface listener);

    void reportContent(CompositeSubscription compositeSubscription, ReportContentBody reportContentBody, GetContentReportedFinished listener);

    /**
     * Takes only the chat id and no reaction type, since ChatItemResponse holds a single
     * userReaction for the current user; it shares ReactionsOnFinishedListener with sendReaction.
     */
    void deleteReaction(CompositeSubscription compositeSubscription, String chatId, ReactionsOnFinishedListener listener);

    void getImage(String imageUrl, String role);

    void getVideo(Uri videoUri, String role);

    void getAudio(Uri audioUri, String role);
}
