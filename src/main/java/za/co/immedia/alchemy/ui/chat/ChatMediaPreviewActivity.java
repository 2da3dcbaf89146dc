package za.co.immedia.alchemy.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.IOException;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.chat.attachmentpopup.AttachmentPopUp;
import za.co.immedia.alchemy.ui.chat.information.ChatMessageFragment;
import za.co.immedia.alchemy.utils.PathUtils;

/**
 * Preview of an image or video shared into the app ("extra_media_uri" holds a content uri,
 * "extra_media_type" is 1 for an image and 4 for a video). The media is first copied to a file,
 * and the result has the same extras as AttachmentPopUp's.
 */
public class ChatMediaPreviewActivity extends AttachmentPopUp {

    @Override
    protected void readMedia(Intent intent) {
        String uriString = intent.getStringExtra(ChatMessageFragment.EXTRA_MEDIA_URI);
        boolean video = intent.getIntExtra(ChatMessageFragment.EXTRA_MEDIA_TYPE, 1) == 4;
        contentType = video ? ChatMessageFragment.VIDEO_CONTENT_TYPE : ChatMessageFragment.IMAGE_CONTENT_TYPE;
        if (uriString == null) {
            return;
        }
        Uri uri = Uri.parse(uriString);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        String fileName = "shared_" + System.currentTimeMillis() + "." + (extension != null ? extension : (video ? "mp4" : "jpg"));
        try {
            mediaPath = new PathUtils().getPath(this, uri, fileName);
        } catch (IOException | SecurityException e) {
            Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
