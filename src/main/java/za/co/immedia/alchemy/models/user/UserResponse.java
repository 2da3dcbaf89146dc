package za.co.immedia.alchemy.models.user;

/**
 * The current user's profile. phoneNumberPrefix is the country code.
 */
public class UserResponse {

    public String id;

    public String email;

    public String fullName;

    public String phoneNumber;

    public String phoneNumberPrefix;

    public boolean emailVerified;

    public String profileImageUrl;

    public String userState;

    public boolean isRegisteredForPush;
}
