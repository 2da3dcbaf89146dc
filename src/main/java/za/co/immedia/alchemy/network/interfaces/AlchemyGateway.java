/*
 * Declares a second Retrofit 1 interface for featured content, podcast categories, user sign-up
 * with a one-time code, the existence check by phone number, and support requests. Each method
 * returns an RxJava Observable of the converted body, or of the raw Response for the code request.
 */
package za.co.immedia.alchemy.network.interfaces;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

import za.co.immedia.alchemy.models.OtpToken;
import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.models.chat.ChatCampaign;
import za.co.immedia.alchemy.models.featured.FeaturedItemsResponse;
import za.co.immedia.alchemy.models.podcasts.PodcastCategoriesResponse;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;

public interface AlchemyGateway {

    @GET("/api/{tenantId}/featured")
    Observable<FeaturedItemsResponse> getFeaturedItems(@Path("tenantId") String tenantId);

    @GET("/api/{tenantId}/rewind/categories")
    Observable<PodcastCategoriesResponse> getPodcastCategories(@Path("tenantId") String tenantId);

    /**
     * Sends user data together with profile fields and gets back the user along with profile keys.
     */
    @POST("/api/{tenantId}/users")
    Observable<UserWithProfileKeysResponse> postUser(@Path("tenantId") String tenantId, @Body UserRequestWithProfileFields userRequestBody);

    /**
     * The OtpToken body triggers sending a code; only the HTTP status of the raw Response is
     * available to the caller.
     */
    @POST("/api/{tenantId}/users/sendcode")
    Observable<Response> requestOtp(@Path("tenantId") String tenantId, @Body OtpToken otpToken);

    /**
     * phoneNumber travels in the query string, not the body.
     */
    @GET("/api/{tenantId}/users/exists")
    Observable<UserExistsResponse> getUserExists(@Path("tenantId") String tenantId, @Query("phoneNumber") String phoneNumber);

    @GET("/api/{tenantId}/featured/chatCampaign")
    Observable<ChatCampaign> getChatCampaigns(@Path("tenantId") String tenantId);

    /**
     * The only path here without a tenant segment, so the tenant is not part of the URL for this
     * call.
     */
    @POST("/api/support")
    Observable<SupportRequest> requestSupport(@Body SupportRequest supportRequest);

    @GET("/api/{tenantId}/support/categories")
    Observable<List<SupportCategories>> getSupportCategories(@Path("tenantId") String tenantId);

}
