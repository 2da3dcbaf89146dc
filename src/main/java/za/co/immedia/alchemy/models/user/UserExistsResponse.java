/*
 * Holds one flag, exists, which stays false when the JSON omits it.
 */
package za.co.immedia.alchemy.models.user;

public class UserExistsResponse {

    public boolean exists;
}
