/*
 * Sender of a chat message, with a nested avatar holder. Both classes are Serializable because
 * ChatItemResponse holds a sender and is passed as an Intent extra.
 */
package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;

public class ChatSenderResponse implements Serializable {

    public String id;

    public String username;

    public boolean trustedSender;

    public ProfileImage profileImage;

    /**
     * Sender avatar in two sizes.
     */
    public static class ProfileImage implements Serializable {

        public String thumbnail;

        public String medium;
    }
}
