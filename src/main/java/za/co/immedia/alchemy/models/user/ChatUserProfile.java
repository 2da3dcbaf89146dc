/*
 * Another user's name and profile keys. The id is stored but has no getter, and profileKeys starts
 * empty rather than null.
 */
package za.co.immedia.alchemy.models.user;

import java.util.ArrayList;
import java.util.List;

/**
 * Another chat user's public profile.
 */
public class ChatUserProfile {

    private String id;

    private String fullName;

    private List<ProfileKey> profileKeys = new ArrayList<>();

    public String getFullName() {
        return fullName;
    }

    public List<ProfileKey> getProfileKeys() {
        return profileKeys;
    }
}
