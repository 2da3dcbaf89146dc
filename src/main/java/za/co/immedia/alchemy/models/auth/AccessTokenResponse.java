package za.co.immedia.alchemy.models.auth;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token response. expiresIn is the lifetime in seconds, not an absolute time.
 */
public class AccessTokenResponse {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("expires_in")
    public int expiresIn;
}
