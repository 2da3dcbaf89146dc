package za.co.immedia.alchemy.network.interfaces;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

import za.co.immedia.alchemy.models.auth.AccessTokenResponse;

/**
 * The OAuth token endpoint: a password grant (phone number and one-time code) and a refresh grant.
 */
public interface AlchemyTokenGateway {

    @FormUrlEncoded
    @POST("/connect/token")
    Observable<AccessTokenResponse> postOAuthToken(@Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("/connect/token")
    Observable<AccessTokenResponse> postRefreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);
}
