package za.co.immedia.alchemy.models.user;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of registration: the new user with the profile fields it was given.
 */
public class UserWithProfileKeysResponse {

    public String id;

    public String email;

    public String fullName;

    public String phoneNumber;

    public String phoneNumberPrefix;

    public String userState;

    public List<ProfileKey> profileKeys = new ArrayList<>();
}
