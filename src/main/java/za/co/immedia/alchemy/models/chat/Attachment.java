package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;

import za.co.immedia.alchemy.models.chat.enums.AttachmentType;

/**
 * Chat attachment, shared by chat messages and push payloads.
 */
public class Attachment implements Serializable {

    public String id;

    public AttachmentType attachmentType;

    public String url;

    /**
     * Preview image URL; may be null.
     */
    public String thumbnail;
}
