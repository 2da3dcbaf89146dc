package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Brings chat media (images, videos, voice notes) into local files so they can be sent or shared.
 * Media types are {@link Constants#MEDIA_TYPE_VIDEO} (1), {@link Constants#MEDIA_TYPE_AUDIO} (2)
 * and {@link Constants#MEDIA_TYPE_IMAGE} (3).
 * <p>
 * Local copies live under the app's cache in "media/images", "media/videos" and "media/audio".
 * {@link #getContentProviderUri(String, int)} serves them through the app's FileProvider (authority
 * package name + ".fileprovider"), whose paths must include {@code <cache-path name="media"
 * path="media/" />}.
 */
public class MediaHelper {

    private static final String MEDIA_DIRECTORY = "media";
    private static final int CONNECT_TIMEOUT_MILLISECONDS = 15000;
    private static final int READ_TIMEOUT_MILLISECONDS = 60000;
    private static final int BUFFER_SIZE = 8192;

    private final Context mContext;
    private final FileHelper mFileHelper;

    public MediaHelper(Context context) {
        mContext = context;
        mFileHelper = new FileHelper(context);
    }

    /**
     * Returns a file:// URI of the image: an http(s) URL is downloaded, a content:// URI is
     * copied, and a file path or file:// URI is used where it is. Returns null when the image
     * can't be fetched.
     */
    public Uri uriFromUrl(String imageUrl) {
        return uriFromMediaUrl(imageUrl, Constants.MEDIA_TYPE_IMAGE);
    }

    /**
     * Same as {@link #uriFromUrl(String)} for any media type; the type picks the folder and the
     * file extension used when the URL has none.
     */
    public Uri uriFromMediaUrl(String mediaUrl, int mediaType) {
        if (TextUtils.isEmpty(mediaUrl)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(mediaUrl);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return Uri.fromFile(download(mediaUrl, mediaType));
            }
            if ("content".equalsIgnoreCase(scheme)) {
                return Uri.fromFile(copyContent(uri, mediaType));
            }
            if ("file".equalsIgnoreCase(scheme)) {
                return uri;
            }
            return Uri.fromFile(new File(mediaUrl));
        } catch (IOException e) {
            Timber.e(e, "Could not fetch %s", mediaUrl);
            return null;
        }
    }

    /**
     * Returns a content:// URI other apps can read, for the local file at path. A file outside
     * the shared media folder is first copied into the folder for its type. Returns null when the
     * copy fails.
     */
    public Uri getContentProviderUri(String path, int mediaType) {
        File file = new File(path);
        try {
            File directory = getMediaDirectory(mediaType);
            if (!file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                File copy = new File(directory, file.getName());
                try (InputStream inputStream = new FileInputStream(file)) {
                    writeToFile(inputStream, copy);
                }
                file = copy;
            }
        } catch (IOException e) {
            Timber.e(e, "Could not share %s", path);
            return null;
        }
        String authority = mContext.getPackageName() + ".fileprovider";
        return FileProvider.getUriForFile(mContext, authority, file);
    }

    /**
     * Returns the file path of the video, copying content the app can't reach by path into the
     * cache. Returns an empty string when the video can't be read.
     */
    public String videoPathFromUri(Uri videoUri) {
        return pathFromUri(videoUri, Constants.MEDIA_TYPE_VIDEO);
    }

    /**
     * Returns the file path of the audio, copying content the app can't reach by path into the
     * cache. Returns an empty string when the audio can't be read.
     */
    public String audioPathFromUri(Uri audioUri) {
        return pathFromUri(audioUri, Constants.MEDIA_TYPE_AUDIO);
    }

    private String pathFromUri(Uri uri, int mediaType) {
        if (uri == null) {
            return "";
        }
        String path = mFileHelper.getFilePath(uri);
        if (path != null && new File(path).canRead()) {
            return path;
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return "";
        }
        try {
            return copyContent(uri, mediaType).getAbsolutePath();
        } catch (IOException e) {
            Timber.e(e, "Could not copy %s", uri);
            return "";
        }
    }

    private File download(String url, int mediaType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MILLISECONDS);
        connection.setReadTimeout(READ_TIMEOUT_MILLISECONDS);
        connection.setInstanceFollowRedirects(true);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (TextUtils.isEmpty(extension)) {
                extension = extensionForMimeType(connection.getContentType());
            }
            File file = newMediaFile(mediaType, extension);
            try (InputStream inputStream = connection.getInputStream()) {
                writeToFile(inputStream, file);
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }

    private File copyContent(Uri uri, int mediaType) throws IOException {
        File file = newMediaFile(mediaType, extensionForMimeType(mContext.getContentResolver().getType(uri)));
        try (InputStream inputStream = mContext.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                throw new IOException("No content for " + uri);
            }
            writeToFile(inputStream, file);
        }
        return file;
    }

    private static String extensionForMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        // Drops parameters such as "; charset=binary".
        int separator = mimeType.indexOf(';');
        if (separator >= 0) {
            mimeType = mimeType.substring(0, separator).trim();
        }
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    private File newMediaFile(int mediaType, String extension) throws IOException {
        String prefix;
        String defaultExtension;
        switch (mediaType) {
            case Constants.MEDIA_TYPE_VIDEO:
                prefix = "VID_";
                defaultExtension = "mp4";
                break;
            case Constants.MEDIA_TYPE_AUDIO:
                prefix = "AUD_";
                defaultExtension = "aac";
                break;
            default:
                prefix = "IMG_";
                defaultExtension = "jpg";
                break;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        return new File(getMediaDirectory(mediaType),
                prefix + timeStamp + "." + (TextUtils.isEmpty(extension) ? defaultExtension : extension));
    }

    private File getMediaDirectory(int mediaType) throws IOException {
        String folder;
        switch (mediaType) {
            case Constants.MEDIA_TYPE_VIDEO:
                folder = "videos";
                break;
            case Constants.MEDIA_TYPE_AUDIO:
                folder = "audio";
                break;
            default:
                folder = "images";
                break;
        }
        File directory = new File(new File(mContext.getCacheDir(), MEDIA_DIRECTORY), folder);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Could not create " + directory);
        }
        return directory;
    }

    private static void writeToFile(InputStream inputStream, File file) throws IOException {
        try (OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        }
    }
}
