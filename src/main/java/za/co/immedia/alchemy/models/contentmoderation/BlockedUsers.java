package za.co.immedia.alchemy.models.contentmoderation;

import java.io.Serializable;

/**
 * A user the current user has blocked.
 */
public class BlockedUsers implements Serializable {

    public String id;

    public String userId;

    public String username;

    public String createdAt;
}
