/*
 * Gson model for a push payload whose top-level "Data" key holds one chat message. The outer
 * object only wraps a MessageData. MessageData maps the payload's capitalised JSON keys onto plain
 * string fields plus a list of attachments. Both types are Serializable, so a parsed payload can
 * be handed on through Java serialization.
 */
package za.co.immedia.alchemy.models.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.models.chat.Attachment;

public class PushMessageData implements Serializable {

    @SerializedName(value = "Data")
    public MessageData data;

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing
     * PushMessageData, and Java serialization writes that outer object along with it.
     */
    public class MessageData implements Serializable {

        @SerializedName(value = "Id")
        public String id;

        @SerializedName(value = "UserId")
        public String userId;

        @SerializedName(value = "Username")
        public String username;

        @SerializedName(value = "Message")
        public String message;

        @SerializedName(value = "InReplyToId")
        public String inReplyToId;

        @SerializedName(value = "GroupId")
        public String groupId;

        @SerializedName(value = "GroupName")
        public String groupName;

        @SerializedName(value = "GroupType")
        public String groupType;

        /**
         * Created and updated times stay as the raw strings from the payload; nothing here parses
         * them into dates.
         */
        @SerializedName(value = "CreatedAt")
        public String createdAt;

        @SerializedName(value = "UpdatedAt")
        public String updatedAt;

        @SerializedName(value = "TenantId")
        public String tenantId;

        @SerializedName(value = "Recipient")
        public String recipient;

        @SerializedName(value = "Status")
        public String status;

        @SerializedName(value = "Direction")
        public String direction;

        @SerializedName(value = "Type")
        public String type;

        /**
         * Starts as an empty list when built through the constructor, so code that creates an
         * instance directly gets a list rather than null.
         */
        @SerializedName(value = "Attachments")
        public List<Attachment> attachments = new ArrayList<>();

    }
}
