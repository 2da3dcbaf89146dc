/*
 * Injected facade that routes every app request through one of five Retrofit gateway interfaces
 * and returns that gateway's RxJava Observable unchanged. The constructor reads the tenant id once
 * from resources, and most methods pass it as their first argument. Paged content calls look up a
 * per-type page size from integer resources on every call. The only exception is the blocked-users
 * list, which uses a fixed limit. Token requests go through the token gateway with OAuth2
 * grant-type strings, video calls through the Fabrik store gateway, and user-specific calls
 * through the authorized gateway. The class keeps no per-request state; it only picks the gateway
 * and fills in shared arguments.
 */
package za.co.immedia.alchemy.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

import rx.Observable;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.OtpToken;
import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.models.alert.GroupAlertResponse;
import za.co.immedia.alchemy.models.auth.AccessTokenResponse;
import za.co.immedia.alchemy.models.chat.ChatAttachmentRequest;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.Reaction;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.models.competitions.CompetitionItemsResponse;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUserResponse;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.models.devices.DeviceUpdateRequest;
import za.co.immedia.alchemy.models.devices.DeviceValidResponse;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.models.featured.FeaturedItemsResponse;
import za.co.immedia.alchemy.models.news.NewsItemsResponse;
import za.co.immedia.alchemy.models.podcasts.PodcastCategoriesResponse;
import za.co.immedia.alchemy.models.podcasts.PodcastItemsResponse;
import za.co.immedia.alchemy.models.servicedirectory.LikeResponse;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusinessResponse;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryCategoryResponse;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageRequest;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.models.user.UserResponse;
import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;

/**
 * Class to handle all network interactions during the app.
 */
@Singleton
public class NetworkManager {

    /**
     * Read from R.string.tenant_id in the constructor and passed to every gateway call except
     * submitOtp, submitRefreshToken and requestSupport.
     */
    private String mTenantId;

    /**
     * Used only to read resources: the tenant id and the per-type page sizes.
     */
    private Context mContext;

    private FabrikStoreGateway mFabrikStoreGateway;

    private AlchemyGateway mAlchemyGateway;

    private AlchemyTokenGateway mAlchemyTokenGateway;

    private AlchemyAuthorizedGateway mAlchemyAuthorizedGateway;

    private AlchemyStaticGateway mAlchemyStaticGateway;

    private String apiVersion;

    /**
     * Sent as the third argument of the enable-notification and join-group calls.
     */
    private static final String EMPTY = "";
    /**
     * Page size for the blocked-users list; the other paged lists read their size from integer
     * resources.
     */
    private static final int DEFAULT_LIMIT = 20;

    /**
     * Under the injector's singleton scope, every consumer shares this one tenant id and one set
     * of gateways.
     */
    @Inject
    public NetworkManager(Context context,
                          FabrikStoreGateway fabrikStoreGateway,
                          AlchemyGateway alchemyGateway,
                          AlchemyTokenGateway alchemyTokenGateway,
                          AlchemyAuthorizedGateway alchemyAuthorizedGateway,
                          AlchemyStaticGateway alchemyStaticGateway) {
        this.mContext = context;
        this.mFabrikStoreGateway = fabrikStoreGateway;
        this.mAlchemyGateway = alchemyGateway;
        this.mAlchemyTokenGateway = alchemyTokenGateway;
        this.mAlchemyAuthorizedGateway = alchemyAuthorizedGateway;
        this.mAlchemyStaticGateway = alchemyStaticGateway;
        this.mTenantId = mContext.getResources().getString(R.string.tenant_id);
        this.apiVersion = "1.14.0";
    }

    /**
     * The page number passes through unchecked; the limit comes from page_size_news, so changing
     * that resource changes how many items each page returns.
     */
    public Observable<NewsItemsResponse> getNews(int page) {
        int limit = mContext.getResources().getInteger(R.integer.page_size_news);
        return mAlchemyStaticGateway.getNews(mTenantId, page, limit);
    }

    public Observable<PodcastCategoriesResponse> getPodcastCategories() {
        return mAlchemyGateway.getPodcastCategories(mTenantId);
    }

    public Observable<PodcastItemsResponse> getPodcasts(String categoryId, int page) {
        int limit = mContext.getResources().getInteger(R.integer.page_size_podcasts);
        return mAlchemyStaticGateway.getPodcasts(mTenantId, categoryId, page, limit);
    }

    /**
     * The title list is sent as given, together with the category and the podcast page size.
     */
    public Observable<PodcastItemsResponse> searchPodcasts(List<String> title, String categoryId, int page) {
        int limit = mContext.getResources().getInteger(R.integer.page_size_podcasts);
        return mAlchemyStaticGateway.searchPodcasts(mTenantId, title, categoryId, page, limit);
    }

    public Observable<FeaturedItemsResponse> getFeaturedItems() {
        return mAlchemyGateway.getFeaturedItems(mTenantId);
    }

    public Observable<List<MultiStreamResponse>> getLiveStream() {

        return mAlchemyStaticGateway.getLiveStream(mTenantId);
    }

    public Observable<UserWithProfileKeysResponse> createUser(UserRequestWithProfileFields userRequest) {
        return mAlchemyGateway.postUser(mTenantId, userRequest);
    }

    public Observable<UserExistsResponse> getUserExists(String userCredentials) {
        return mAlchemyGateway.getUserExists(mTenantId, userCredentials);
    }

    /**
     * OAuth2 password grant: the one-time PIN is sent as the password for this username, and the
     * result carries the access and refresh tokens.
     */
    public Observable<AccessTokenResponse> submitOtp(String username, String otp) {
        return mAlchemyTokenGateway.postOAuthToken("password", username, otp);
    }

    /**
     * OAuth2 refresh_token grant, exchanging a stored refresh token for a new access token
     * response.
     */
    public Observable<AccessTokenResponse> submitRefreshToken(String refreshToken) {
        return mAlchemyTokenGateway.postRefreshToken("refresh_token", refreshToken);
    }

    public Observable<CompetitionItemsResponse> getCompetitionItems(int page) {
        int limit = mContext.getResources().getInteger(R.integer.page_size_competitions);
        return mAlchemyStaticGateway.getCompetitionItems(mTenantId, page, limit);
    }

    public Observable<Response> requestOtpToken(OtpToken otpToken) {
        return mAlchemyGateway.requestOtp(mTenantId, otpToken);
    }

    public Observable<ChatUserProfile> fetchChatUserProfile(String userId) {
        return mAlchemyAuthorizedGateway.getChatUserProfile(mTenantId, userId);
    }

    /**
     * Unlike the other authorized calls, the authorization value is supplied by the caller and
     * passed through explicitly.
     */
    public Observable<UserResponse> fetchCurrentProfile(String authorization) {
        return mAlchemyAuthorizedGateway.getUserMe(mTenantId, authorization);
    }

    public Observable<UserResponse> updateUserProfile(UserRequest updateUserRequest) {
        return mAlchemyAuthorizedGateway.putUserMe(mTenantId, updateUserRequest);
    }

    public Observable<List<ProfileFieldItem>> fetchProfileFields() {
        return mAlchemyAuthorizedGateway.getProfileFields(mTenantId);
    }

    public Observable<List<ProfileFieldItem>> updateProfileFields(List<ProfileFieldItem> profileFields) {
        return mAlchemyAuthorizedGateway.putProfileFields(mTenantId, profileFields);
    }

    /**
     * Builds a multipart body with one part named "file" from the local path and content type in
     * the request; the file is not checked here, so a missing file only surfaces once Retrofit
     * writes the body.
     */
    public Observable<ProfileImageResponse> updateProfileImage(ProfileImageRequest profileImageRequest) {
        TypedFile typedFile = new TypedFile(profileImageRequest.contentType, new File(profileImageRequest.file));
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        multipartTypedOutput.addPart("file", typedFile);
        return mAlchemyAuthorizedGateway.putProfileImage(mTenantId, multipartTypedOutput);
    }

    public Observable<ChatItemResponse> sendChat(SendChatRequest sendChatRequest) {
        return mAlchemyAuthorizedGateway.postChat(mTenantId, sendChatRequest);
    }

    public Observable<ChatAttachmentResponse> sendChatAttachment(ChatAttachmentRequest request) {
        // The request builds its own multipart output, so the attachment's part layout is decided
        // there.
        return mAlchemyAuthorizedGateway.postChatAttachment(mTenantId, request.getMultiPartTypedOutput());
    }

    //Will fetch all groups by params
    public Observable<ChatGroupResponse> fetchChatGroupsByTypes(List<String> groupTypes) {
        // Logs the tenant id at debug level before each group fetch.
        Log.d("TENANT ID", mTenantId);
        return mAlchemyAuthorizedGateway.getChatGroups(mTenantId, groupTypes);
    }

    /**
     * Paging here uses an opaque cursor instead of a page number, while the limit still comes from
     * page_size_chats.
     */
    public Observable<ChatsResponse> fetchChats(String channelId, String pageCursor) {
        int limit = mContext.getResources().getInteger(R.integer.page_size_chats);
        return mAlchemyAuthorizedGateway.getChats(mTenantId, channelId, pageCursor, limit);
    }

    public Observable<ChatItemResponse> deleteMessage(String messageId) {
        return mAlchemyAuthorizedGateway.deleteMessage(mTenantId, messageId);
    }

    public Observable<ChatCampaign> fetchChatCampaigns() {
        return mAlchemyGateway.getChatCampaigns(mTenantId);
    }

    public Observable<DeviceIdResponse> createDevice(DeviceCreateRequest deviceCreateRequest) {
        return mAlchemyAuthorizedGateway.createDevice(mTenantId, deviceCreateRequest);
    }

    public Observable<DeviceIdResponse> updateDevice(DeviceUpdateRequest deviceUpdateRequest) {
        return mAlchemyAuthorizedGateway.updateDevice(mTenantId, deviceUpdateRequest);
    }

    public Observable<Response> deleteDevice(String deviceId) {
        return mAlchemyAuthorizedGateway.deleteDevice(mTenantId, deviceId);
    }

    public Observable<DeviceValidResponse> getIsDeviceValid(String deviceId) {
        return mAlchemyAuthorizedGateway.isDeviceValid(mTenantId, deviceId);
    }

    public Observable<List<ChatGroupsCount>> getAllGroups() {
        return mAlchemyAuthorizedGateway.getAllGroups(mTenantId);
    }

    public Observable<ChatGroup> enableNotification(String groupId) {
        // The group id selects the target; EMPTY fills the gateway's third parameter.
        return mAlchemyAuthorizedGateway.enableGroupNotifications(mTenantId, groupId, EMPTY);
    }

    public Observable<ChatGroup> disableNotification(String groupId) {
        return mAlchemyAuthorizedGateway.disableGroupNotifications(mTenantId, groupId);
    }

    public Observable<ChatGroup> joinChatGroup(String groupId) {
        return mAlchemyAuthorizedGateway.joinChatGroup(mTenantId, groupId, EMPTY);
    }

    public Observable<ChatGroup> leaveChatGroup(String groupId) {
        return mAlchemyAuthorizedGateway.leaveChatGroup(mTenantId, groupId);
    }

    /**
     * All group ids go in a single request rather than one call per group.
     */
    public Observable<List<GroupAlertResponse>> joinToBulkGroups(ArrayList<String> groupIds) {
        return mAlchemyAuthorizedGateway.joinToBulkGroups(mTenantId, groupIds);
    }

    public Observable<List<GroupAlertResponse>> leaveToBulkGroups(ArrayList<String> groupIds) {
        return mAlchemyAuthorizedGateway.leaveToBulkGroups(mTenantId, groupIds);
    }

    /**
     * The Fabrik store gateway is used only by this method and getVideoItemDetail.
     */
    public Observable<List<VideoItem>> getVideos() {
        return mFabrikStoreGateway.getVideos(mTenantId);
    }

    public Observable<VideoItemDetail> getVideoItemDetail(String path) {
        return mFabrikStoreGateway.getVideoDetail(mTenantId, path);
    }

    /**
     * Sends an empty string as the second argument; the call needs no input from the caller.
     */
    public Observable<Response> sendPanicAlert() {
        return mAlchemyAuthorizedGateway.sendPanicAlert(mTenantId, "");
    }

    public Observable<Response> deletePanicAlert() {
        return  mAlchemyAuthorizedGateway.deletePanicAlert(mTenantId);
    }

    /**
     * The response is parsed as a loose string-to-boolean map instead of a model class.
     */
    public Observable<LinkedTreeMap<String, Boolean>> getPanicAlert() {
        return mAlchemyAuthorizedGateway.getPanicAlert(mTenantId);
    }

    public Observable<List<ServiceDirectoryCategoryResponse>> getBusinessDirCategories() {
        return mAlchemyStaticGateway.getBusinessDirCategories(mTenantId);
    }

    public Observable<List<ServiceDirectoryBusinessResponse>> getBusinesses(String subCategoryId) {
        return mAlchemyStaticGateway.getBusinesses(mTenantId, subCategoryId);
    }

    public Observable<LikeResponse> likeBusiness(String businessId) {
        return mAlchemyAuthorizedGateway.likeBusiness(mTenantId, businessId, "");
    }

    public Observable<LikeResponse> unlikeBusiness(String businessId) {
        return mAlchemyAuthorizedGateway.unlikeBusiness(mTenantId, businessId, "");
    }

    public Observable<List<DialBoardItem>> getDialBoardItems() {

        return mAlchemyStaticGateway.getDialBoardItems(mTenantId);
    }

    /**
     * The only AlchemyGateway call that does not pass the tenant id.
     */
    public Observable<SupportRequest> requestSupport(SupportRequest supportRequest) {
        return mAlchemyGateway.requestSupport(supportRequest);
    }

    public Observable<List<SupportCategories>> getSupportCategories() {
        return mAlchemyGateway.getSupportCategories(mTenantId);
    }

    public Observable<ChatItemResponse> sendReaction(String messageId, Reaction reaction) {
        return mAlchemyAuthorizedGateway.sendReaction(mTenantId, messageId, reaction);
    }

    public Observable<ChatItemResponse> deleteReaction(String messageId) {
        return mAlchemyAuthorizedGateway.deleteReaction(mTenantId, messageId);
    }

    /**
     * Uses the fixed DEFAULT_LIMIT of 20 per page.
     */
    public Observable<BlockedUserResponse> getBlockedUsers(int page) {
        return mAlchemyAuthorizedGateway.getBlockedUsers(mTenantId, page, DEFAULT_LIMIT);
    }

    public Observable<Response> unblockUser(String targetId) {
        return mAlchemyAuthorizedGateway.unblockUser(mTenantId, targetId);
    }

    public Observable<BlockedUsers> blockUser(String targetId) {
        return mAlchemyAuthorizedGateway.blockUser(mTenantId, targetId, "");
    }

    public Observable<List<ReportCategories>> getReportCategories() {
        return mAlchemyAuthorizedGateway.getReportCategories(mTenantId);
    }

    /**
     * The caller chooses the page size, unlike the other paged calls in this class.
     */
    public Observable<ReportContentResponse> getSafetyReport(int page, int pageSize) {
        return mAlchemyAuthorizedGateway.getSafetyReport(mTenantId, page, pageSize);
    }

    public Observable<ReportedContent> reportContent(ReportContentBody body) {
        return mAlchemyAuthorizedGateway.reportContent(mTenantId, body);
    }
}
