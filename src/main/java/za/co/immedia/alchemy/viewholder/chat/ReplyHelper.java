/*
 * Maps an attachment type to a label string and an icon resource, using the context given at
 * construction; image, video and audio get their own entries, any other type the file ones.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.content.Context;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.enums.AttachmentType;

/**
 * Text and icon standing for an attachment where only a summary of a message is shown.
 */
public class ReplyHelper {

    private final Context context;

    public ReplyHelper(Context context) {
        this.context = context;
    }

    public String getDefaultText(AttachmentType type) {
        // A null type gets the generic file label rather than failing in the switch.
        if (type == null) {
            return context.getString(R.string.attachment_file);
        }
        switch (type) {
            case IMAGE:
                return context.getString(R.string.attachment_image);
            case VIDEO:
                return context.getString(R.string.attachment_video);
            case AUDIO:
                return context.getString(R.string.attachment_audio);
            default:
                return context.getString(R.string.attachment_file);
        }
    }

    /**
     * A drawable id, or -1 when the type is unknown.
     */
    public int getIconForAttachment(AttachmentType type) {
        // Only a null type gives -1, which isn't a valid resource id, so callers must check for
        // it; other types outside the three named get the file icon.
        if (type == null) {
            return -1;
        }
        switch (type) {
            case IMAGE:
                return R.drawable.ic_attachment_image;
            case VIDEO:
                return R.drawable.ic_attachment_video;
            case AUDIO:
                return R.drawable.ic_attachment_audio;
            default:
                return R.drawable.ic_attachment_file;
        }
    }
}
