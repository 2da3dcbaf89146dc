package za.co.immedia.alchemy.models;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth error body, tried by RetrofitErrorHandler when ErrorResponse has no message.
 */
public class TokenErrorResponse {

    @SerializedName("error_description")
    public String errorDescription;
}
