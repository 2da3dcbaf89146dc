/*
 * Signed-in user record that combines profile data (id, email, name, phone, country code,
 * verification flag, image, state) with access and refresh tokens. Gson maps it from JSON, and
 * Serializable lets it be stored or passed whole. Token expiry is kept twice. One copy is the
 * expiry string as supplied under "accessTokenExpireDateTime". The other is an absolute
 * millisecond timestamp that the class computes from a seconds-until-expiry count at the moment it
 * is set. One constructor fills profile fields and the other fills token fields.
 */
package za.co.immedia.alchemy.models.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Application custom user
 */
public class ApplicationUser implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("email")
    public String email;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("emailVerified")
    public boolean emailVerified;

    @SerializedName("profileImageUrl")
    public String profileImageUrl;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("refreshToken")
    public String refreshToken;

    @SerializedName("registrationId")
    public String registrationId;

    /**
     * Kept as received; nothing in this class keeps it in step with accessTokenExpiryTimeStamp.
     */
    @SerializedName("accessTokenExpireDateTime")
    public String accessTokenExpiryDateTime;

    /**
     * Absolute expiry in milliseconds since the epoch; it is private, so only the setter, the
     * token constructor or Gson can change it.
     */
    @SerializedName("accessTokenExpiryTimeStamp")
    private long accessTokenExpiryTimeStamp;

    @SerializedName("userState")
    public String userState;

    /**
     * Sets the access token expiry
     */
    public void setAccessTokenExpiryTimeStamp(int expiresInSeconds) {

        // Multiplying by 1000L makes the product a long, so large expiry counts cannot overflow
        // int arithmetic; for example 3600 seconds gives now plus 3,600,000 ms.
        this.accessTokenExpiryTimeStamp =  new Date().getTime() + (expiresInSeconds * 1000L);
    }

    public void setRegistrationId(String registrationId) {

        this.registrationId = registrationId;
    }

    /**
     * Returns the stored epoch milliseconds, or 0 if no expiry was ever set.
     */
    public long getAccessTokenExpirytTimeStamp() {

        return accessTokenExpiryTimeStamp;
    }

    public ApplicationUser() {
    }

    /**
     * Profile-only constructor: token fields stay null and the expiry timestamp stays 0.
     */
    public ApplicationUser(String id, String email, boolean emailVerified, String fullName,
                           String phoneNumber, String countryCode) {
        this.id = id;
        this.email = email;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.emailVerified = emailVerified;
        this.countryCode = countryCode;
    }

    /**
     * Token-only constructor: profile fields stay null, and expiry is computed the same way as in
     * setAccessTokenExpiryTimeStamp.
     */
    public ApplicationUser(String accessToken, String refreshToken, int expiresInSeconds) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessTokenExpiryTimeStamp =  new Date().getTime() + (expiresInSeconds * 1000L);
    }
}
