package za.co.immedia.alchemy.models.chat;

import android.text.TextUtils;

import java.io.File;
import java.net.URLConnection;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * A local file to upload as a chat attachment, sent as multipart.
 */
public class ChatAttachmentRequest {

    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    public String filePath;

    /**
     * App content type, e.g. "attachment_image".
     */
    public String contentType;

    /**
     * Local path of a preview image, or null.
     */
    public String thumbnailPath;

    public ChatAttachmentRequest(String filePath, String contentType, String thumbnailPath) {
        this.filePath = filePath;
        this.contentType = contentType;
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * Parts: "file", "type" (the content type) and, when a thumbnail path is set, "thumbnail".
     */
    public MultipartTypedOutput getMultiPartTypedOutput() {
        MultipartTypedOutput output = new MultipartTypedOutput();
        File file = new File(filePath);
        output.addPart("file", new TypedFile(guessMimeType(file.getName()), file));
        if (!TextUtils.isEmpty(contentType)) {
            output.addPart("type", new TypedString(contentType));
        }
        if (!TextUtils.isEmpty(thumbnailPath)) {
            File thumbnail = new File(thumbnailPath);
            output.addPart("thumbnail", new TypedFile(guessMimeType(thumbnail.getName()), thumbnail));
        }
        return output;
    }

    private static String guessMimeType(String fileName) {
        String mimeType = URLConnection.guessContentTypeFromName(fileName);
        return mimeType != null ? mimeType : DEFAULT_MIME_TYPE;
    }
}
