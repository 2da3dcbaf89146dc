/*
 * Holds a single field, the profile image URL.
 */
package za.co.immedia.alchemy.models.user;

public class ProfileImageResponse {

    public String profileImageUrl;
}
