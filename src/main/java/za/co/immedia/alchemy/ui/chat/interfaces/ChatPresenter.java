/*
 * Declares what a chat screen asks of its presenter: loading messages and campaigns, sending text
 * and attachments, reactions, deleting, blocking and reporting, sharing media, and profile
 * look-ups. Only isChatMessageValid, getUserId and getNumberOfHeaders return a value; every other
 * method returns void, so its outcome has to reach the screen some other way.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import android.net.Uri;

import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;

public interface ChatPresenter {

    void copyShareContent(ChatItemResponse item, int position);

    void shareAttachmentStaright(String url, int attachmentType);

    void fetchChatUserProfile(String userId);

    void sendReaction(String chatId, String reaction);

    void deleteReaction(String chatId);

    void deleteMessage(ChatItemResponse item);

    void sendChat(SendChatRequest request, String fileThumbPath);

    void sendChatAttachment(String fileDirectory, String thumbnailDir, String contentType, String caption, String groupId);

    void updateReceivedChatMessages(ChatItemResponse response);

    void fetchChatCampaigns();

    void fetchChatMessages(String pageDate, Boolean refresh);

    void blockUser(String userId);

    void reportContent(ChatItemResponse chatItem, ReportContentBody body, String reportCategories);

    void canUseFeature(Boolean refresh);

    boolean isChatMessageValid(String message);

    void setGroupId(String groupId);

    String getUserId();

    int getNumberOfHeaders();

    void clearUnreadCount();

    void processIncomingMedia(String extraKey);

    void shareImage(String imageUri);

    void shareVideo(String videoUri);

    void shareAudio(String audioUri);

    /**
     * The image variant takes its source as a String while the video variant below takes a Uri, so
     * callers must convert to match each one.
     */
    void getProcessedImageUri(String imageUri, String caption, String groupId);

    void getProcessedVideoUri(Uri videoUri, String caption, String groupId);
}
