package za.co.immedia.alchemy.network.interfaces;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

import za.co.immedia.alchemy.models.reports.GlobalLabsUserRequest;

/**
 * GlobalLabs calls made without a user token. Requests start only when the Observable is
 * subscribed; failures arrive through onError, mapped by RetrofitErrorHandler.
 */
public interface GlobalLabsGateway {

    /**
     * Only the status matters, so the raw Response is returned.
     */
    @POST("/api/{tenantId}/globallabs/users")
    Observable<Response> createUser(@Path("tenantId") String tenantId, @Body GlobalLabsUserRequest request);
}
