/*
 * Runs as an activity that returns a result. onCreate reads the media path and content type from
 * the launching intent. It then picks reply mode when the content type is the reply marker, or
 * preview mode when a media path is present. Reply mode loads the quoted ChatItemResponse into a
 * message bubble. Preview mode shows an image for images, GIFs and videos, or a text label for
 * anything else. The send button packs the caption into the result intent and finishes; cancel
 * finishes without setting a result.
 */
package za.co.immedia.alchemy.ui.chat.attachmentpopup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.ui.chat.information.ChatMessageFragment;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;

/**
 * A dialog that previews an attachment with a caption, or quotes a message for a reply. An
 * attachment returns its path, content type and caption; a reply returns a SendChatRequest
 * under ChatMessageFragment.REPLY_MESSAGE_OBJECT.
 */
public class AttachmentPopUp extends AppCompatActivity {

    /**
     * Both stay null when the launching intent lacks the extras. A null mediaPath with a non-reply
     * type leaves both preview views hidden.
     */
    protected String mediaPath;
    protected String contentType;
    /**
     * Set only in reply mode; send() tests this field, not contentType, to decide which result to
     * build.
     */
    private ChatItemResponse replyTo;
    private EditText captionEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_popup);
        captionEditText = findViewById(R.id.attachment_caption);
        findViewById(R.id.attachment_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.attachment_send).setOnClickListener(v -> send());
        readMedia(getIntent());
        // readMedia must run before this branch, because the branch tests the contentType that
        // readMedia sets.
        if (ChatMessageFragment.REPLY_CONTENT_TYPE.equals(contentType)) {
            replyTo = (ChatItemResponse) getIntent().getSerializableExtra(ChatMessageFragment.REPLY_MESSAGE_OBJECT);
            showReply();
        } else if (mediaPath != null) {
            showPreview();
        }
    }

    protected void readMedia(Intent intent) {
        mediaPath = intent.getStringExtra(ChatMessageFragment.EXTRA_MEDIA_URI);
        contentType = intent.getStringExtra(ChatMessageFragment.EXTRA_MEDIA_CONTENT_TYPE);
    }

    private void showReply() {
        // A reply type with no serializable message object has nothing to quote, so the dialog
        // closes at once.
        if (replyTo == null) {
            finish();
            return;
        }
        CmMessageBubble bubble = findViewById(R.id.attachment_reply_bubble);
        bubble.setVisibility(View.VISIBLE);
        bubble.setMessage(replyTo.message, replyTo.attachments, replyTo.urlData);
        if (replyTo.sender != null) {
            bubble.setTrustedStatus(replyTo.sender.trustedSender);
            bubble.setUsername(replyTo.sender.username, replyTo.sender.profileImage != null ? replyTo.sender.profileImage.thumbnail : null);
        }
        captionEditText.setHint(R.string.reply_hint);
    }

    private void showPreview() {
        ImageView image = findViewById(R.id.attachment_preview_image);
        TextView label = findViewById(R.id.attachment_preview_label);
        // A switch on a null String throws NullPointerException, so null is mapped to "" and falls
        // into the default branch.
        switch (contentType == null ? "" : contentType) {
            case ChatMessageFragment.IMAGE_CONTENT_TYPE:
            case ChatMessageFragment.GIF_CONTENT_TYPE:
            case ChatMessageFragment.VIDEO_CONTENT_TYPE:
                image.setVisibility(View.VISIBLE);
                Glide.with(this).load(new File(mediaPath)).into(image);
                break;
            case ChatMessageFragment.AUDIO_CONTENT_TYPE:
                label.setVisibility(View.VISIBLE);
                label.setText(R.string.attachment_audio);
                break;
            default:
                label.setVisibility(View.VISIBLE);
                String name = getIntent().getStringExtra(ChatMessageFragment.EXTRA_MEDIA_FILENAME);
                // With no filename extra, the label falls back to the path's last segment; for
                // example, "/sdcard/x/doc.pdf" shows "doc.pdf".
                label.setText(TextUtils.isEmpty(name) ? new File(mediaPath).getName() : name);
                break;
        }
    }

    private void send() {
        // Trimming sends "  hi " as "hi" and turns a caption of only spaces into an empty string.
        String caption = captionEditText.getText().toString().trim();
        Intent data = new Intent();
        if (replyTo != null) {
            // An empty caption is rejected only for replies; an attachment may be returned with an
            // empty caption.
            if (caption.isEmpty()) {
                Toast.makeText(this, R.string.empty_message_error, Toast.LENGTH_SHORT).show();
                return;
            }
            SendChatRequest request = new SendChatRequest(caption, replyTo.groupId);
            request.inReplyToId = replyTo.id;
            data.putExtra(ChatMessageFragment.REPLY_MESSAGE_OBJECT, request);
        } else {
            data.putExtra(ChatMessageFragment.EXTRA_MEDIA_URI, mediaPath);
            data.putExtra(ChatMessageFragment.EXTRA_MEDIA_CONTENT_TYPE, contentType);
            data.putExtra(ChatMessageFragment.EXTRA_CAPTION_TEXT, caption);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
