/*
 * Declares tenant-scoped REST endpoints as a Retrofit 1 interface, so Retrofit builds the
 * implementation and maps each method to an HTTP verb and a path under /api/{tenantId}. Each
 * method returns an RxJava Observable that emits the converted response body, or the raw Response
 * where no model is needed. The first argument of every method fills the {tenantId} path segment,
 * and other @Path arguments fill their named segments. The nested MOD_DELETE annotation lets bulk
 * group leaving send a JSON body with a DELETE, which the stock DELETE annotation does not allow.
 */
package za.co.immedia.alchemy.network.interfaces;

import com.google.gson.internal.LinkedTreeMap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.RestMethod;
import retrofit.mime.MultipartTypedOutput;

import rx.Observable;

import za.co.immedia.alchemy.models.alert.GroupAlertResponse;
import za.co.immedia.alchemy.models.chat.ChatAttachmentResponse;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.ChatsResponse;
import za.co.immedia.alchemy.models.chat.Reaction;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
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
import za.co.immedia.alchemy.models.servicedirectory.LikeResponse;
import za.co.immedia.alchemy.models.user.ChatUserProfile;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.ProfileImageResponse;
import za.co.immedia.alchemy.models.user.UserRequest;
import za.co.immedia.alchemy.models.user.UserResponse;

public interface AlchemyAuthorizedGateway {

    /**
     * registrationId goes into the query string; a null value leaves the query parameter out.
     */
    @GET("/api/{tenantId}/users/me")
    Observable<UserResponse> getUserMe(@Path("tenantId") String tenantId, @Query("registrationId") String registrationId);

    @PUT("/api/{tenantId}/users/me")
    Observable<UserResponse> putUserMe(@Path("tenantId") String tenantId, @Body UserRequest userProfileRequest);

    @GET("/api/{tenantId}/profile")
    Observable<List<ProfileFieldItem>> getProfileFields(@Path("tenantId") String tenantId);

    /**
     * Sends the whole edited field list and gets the server's resulting list back.
     */
    @PUT("/api/{tenantId}/profile")
    Observable<List<ProfileFieldItem>> putProfileFields(@Path("tenantId") String tenantId, @Body List<ProfileFieldItem> profileFieldItems);

    /**
     * The multipart body carries the image file, so no JSON converter is used for it.
     */
    @PUT("/api/{tenantId}/profile/image")
    Observable<ProfileImageResponse> putProfileImage(@Path("tenantId") String tenantId, @Body MultipartTypedOutput multipartTypedOutput);


    /**
     * createDevice and updateDevice share the same verb and path and differ only in the body type
     * the converter serializes.
     */
    @PUT("/api/{tenantId}/devices")
    Observable<DeviceIdResponse> createDevice(@Path("tenantId") String tenantId, @Body DeviceCreateRequest deviceCreateRequest);

    @PUT("/api/{tenantId}/devices")
    Observable<DeviceIdResponse> updateDevice(@Path("tenantId") String tenantId, @Body DeviceUpdateRequest deviceUpdateRequest);

    @GET("/api/{tenantId}/devices/{id}")
    Observable<DeviceValidResponse> isDeviceValid(@Path("tenantId") String tenantId, @Path("id") String deviceId);

    /**
     * Returns the raw Response because the call's result is judged by its status, not by a body
     * model.
     */
    @DELETE("/api/{tenantId}/devices/{id}")
    Observable<Response> deleteDevice(@Path("tenantId") String tenantId, @Path("id") String deviceId);

    /**
     * limit is a primitive int, so it is always sent; date and groupId are omitted from the query
     * when null.
     */
    @GET("/api/{tenantId}/chats")
    Observable<ChatsResponse> getChats(@Path("tenantId") String tenantId, @Query("groupId") String groupId, @Query("date") String date, @Query("limit") int limit);

    @POST("/api/{tenantId}/chats/send")
    Observable<ChatItemResponse> postChat(@Path("tenantId") String tenantId, @Body SendChatRequest chatImageRequest);

    /**
     * The String body is serialized by the converter as the PUT payload, so the call still carries
     * a body even when the server needs no content.
     */
    @PUT("/api/{tenantId}/chats/groups/{groupId}")
    Observable<ChatGroup> joinChatGroup(@Path("tenantId") String tenantId, @Path("groupId") String groupId, @Body String body);

    @DELETE("/api/{tenantId}/chats/groups/{groupId}")
    Observable<ChatGroup> leaveChatGroup(@Path("tenantId") String tenantId, @Path("groupId") String groupId);

    /**
     * The list of group ids is the JSON body, and one GroupAlertResponse comes back in a list for
     * the bulk request.
     */
    @PUT("/api/{tenantId}/chats/groups/join/bulk")
    Observable<List<GroupAlertResponse>> joinToBulkGroups(@Path("tenantId") String tenantId, @Body ArrayList<String> groupIds);

    /**
     * Uses MOD_DELETE instead of DELETE because this request must carry the list of group ids as a
     * body, which the plain DELETE annotation rejects.
     */
    @MOD_DELETE("/api/{tenantId}/chats/groups/leave/bulk")
    Observable<List<GroupAlertResponse>> leaveToBulkGroups(@Path("tenantId") String tenantId,@Body ArrayList<String> groupIds);

    @GET("/api/{tenantId}/chats/groups")
    Observable<ChatGroupResponse> getChatGroups(@Path("tenantId") String tenantId, @Query("type") List<String> type);

    /**
     * Turning notifications on is a PUT with a body, and turning them off is a DELETE on the same
     * path.
     */
    @PUT("/api/{tenantId}/chats/groups/{groupId}/notifications")
    Observable<ChatGroup> enableGroupNotifications(@Path("tenantId") String tenantId,
                                                   @Path("groupId") String groupId,
                                                   @Body String body);

    @DELETE("/api/{tenantId}/chats/groups/{groupId}/notifications")
    Observable<ChatGroup> disableGroupNotifications(@Path("tenantId") String tenantId,
                                                   @Path("groupId") String groupId);

    /**
     * Hits the count sub-path and returns per-group counts rather than the groups themselves.
     */
    @GET("/api/{tenantId}/chats/groups/count")
    Observable<List<ChatGroupsCount>> getAllGroups(@Path("tenantId") String tenantId);

    /**
     * The attachment is uploaded as multipart; the returned ChatAttachmentResponse is what a later
     * chat send can refer to.
     */
    @POST("/api/{tenantId}/chats/attachment")
    Observable<ChatAttachmentResponse> postChatAttachment(@Path("tenantId") String tenantId, @Body MultipartTypedOutput chatAttachment);

    @GET("/api/{tenantId}/users/{userId}/profile")
    Observable<ChatUserProfile> getChatUserProfile(@Path("tenantId") String tenantId, @Path("userId") String userId);

    @GET("/api/{tenantId}/safety/reports/categories")
    Observable<List<ReportCategories>> getReportCategories(@Path("tenantId") String tenantId);

    @POST("/api/{tenantId}/safety/reports")
    Observable<ReportedContent> reportContent(@Path("tenantId") String tenantId,
                                              @Body ReportContentBody reportBody);

    @DELETE("/api/{tenantId}/chats/{chatId}")
    Observable<ChatItemResponse> deleteMessage(@Path("tenantId") String tenantId,
                                               @Path("chatId") String chatId);

    /**
     * Paged listing: page and limit are primitive ints, so both are always sent.
     */
    @GET("/api/{tenantId}/safety/reports")
    Observable<ReportContentResponse> getSafetyReport(@Path("tenantId") String tenantId, @Query("page") int page, @Query("limit") int limit);

    /**
     * Reacting is a PUT of a Reaction body on the chat, and deleteReaction removes it with a
     * DELETE on the same path.
     */
    @PUT("/api/{tenantId}/chats/{chatId}/react")
    Observable<ChatItemResponse> sendReaction(@Path("tenantId") String tenantId,
                                              @Path("chatId") String chatId,
                                              @Body Reaction sendReactionRequest);

    @DELETE("/api/{tenantId}/chats/{chatId}/react")
    Observable<ChatItemResponse> deleteReaction(@Path("tenantId") String tenantId,
                                                @Path("chatId") String chatId);

    /**
     * Paged like the safety reports, with page and limit always present in the query.
     */
    @GET("/api/{tenantId}/safety/ignoredusers")
    Observable<BlockedUserResponse> getBlockedUsers(@Path("tenantId") String tenantId,
                                             @Query("page") int page,
                                             @Query("limit") int limit);

    /**
     * POST needs a payload here, so the caller passes a String as the body.
     */
    @POST("/api/{tenantId}/safety/ignoredusers/{userId}")
    Observable<BlockedUsers> blockUser(@Path("tenantId") String tenantId,
                                       @Path("userId") String userId,
                                       @Body String body);

    /**
     * Unblocking returns the raw Response, so success is read from the HTTP status.
     */
    @DELETE("/api/{tenantId}/safety/ignoredusers/{userId}")
    Observable<Response> unblockUser(@Path("tenantId") String tenantId,
                                     @Path("userId") String userId);


    /**
     * Like and unlike use separate POST paths rather than POST and DELETE on one path.
     */
    @POST("/api/{tenantId}/directory/business/{businessId}/like")
    Observable<LikeResponse> likeBusiness(@Path("tenantId") String tenantId,
                                          @Path("businessId") String businessId,
                                          @Body String body);

    @POST("/api/{tenantId}/directory/business/{businessId}/unlike")
    Observable<LikeResponse> unlikeBusiness(@Path("tenantId") String tenantId,
                                            @Path("businessId") String businessId,
                                            @Body String body);

    /**
     * The String passed as attachment becomes the whole request body.
     */
    @POST("/api/{tenantId}/panic")
    Observable<Response> sendPanicAlert(@Path("tenantId") String tenantId, @Body String attachment);

    @DELETE("/api/{tenantId}/panic")
    Observable<Response> deletePanicAlert(@Path("tenantId") String tenantId);

    /**
     * Returns Gson's map type directly, holding String keys with Boolean values, since no model
     * class is declared for this response.
     */
    @GET("/api/{tenantId}/panic")
    Observable<LinkedTreeMap<String, Boolean>> getPanicAlert(@Path("tenantId") String tenantId);

    /**
     * DELETE request that is allowed to carry a request body.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    @RestMethod(hasBody = true, value = "DELETE")
    public @interface MOD_DELETE {
        // Holds the relative path, as the value of the stock verb annotations does; RUNTIME
        // retention is needed because Retrofit reads it by reflection, and RestMethod marks it as
        // a DELETE that carries a body.
        String value();
    }

}
