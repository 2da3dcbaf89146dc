package za.co.immedia.alchemy.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Local file work for chat attachments: turning URIs into file paths and saving thumbnails.
 */
public class FileHelper {

    private static final String THUMBNAILS_DIRECTORY = "thumbnails";
    private static final int THUMBNAIL_JPEG_QUALITY = 90;

    private final Context mContext;

    public FileHelper(Context context) {
        mContext = context;
    }

    /**
     * Returns the file system path behind the URI, or null when it has none that can be read
     * directly. A plain path or file:// URI gives its path. A content:// URI is looked up in
     * MediaStore and the documents providers it comes from.
     */
    public String getFilePath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }

        if (DocumentsContract.isDocumentUri(mContext, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();

            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/photo.jpg"; other volumes can't be mapped to a path here.
                String[] split = documentId.split(":", 2);
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }

            if ("com.android.providers.downloads.documents".equals(authority)) {
                // Newer versions may use "raw:/storage/..." ids that already hold the path.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring("raw:".length());
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return getDataColumn(contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            if ("com.android.providers.media.documents".equals(authority)) {
                // "image:1234", "video:1234" or "audio:1234".
                String[] split = documentId.split(":", 2);
                if (split.length != 2) {
                    return null;
                }
                Uri contentUri;
                switch (split[0]) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    default:
                        return null;
                }
                return getDataColumn(contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
            return null;
        }

        return getDataColumn(uri, null, null);
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the app's thumbnail cache and returns the
     * file.
     */
    public File saveBitmap(Bitmap bitmap, String fileName) {
        File directory = new File(mContext.getCacheDir(), THUMBNAILS_DIRECTORY);
        if (!directory.exists() && !directory.mkdirs()) {
            Timber.e("Could not create %s", directory);
        }
        File file = new File(directory, fileName);
        try (OutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, THUMBNAIL_JPEG_QUALITY, outputStream);
        } catch (IOException e) {
            Timber.e(e, "Could not save bitmap to %s", file);
        }
        return file;
    }

    /**
     * Reads the deprecated _data column, which holds the file path on the providers that still
     * fill it.
     */
    private String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = mContext.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    return TextUtils.isEmpty(path) ? null : path;
                }
            }
        } catch (RuntimeException e) {
            // Providers that don't know the column throw IllegalArgumentException; a missing
            // permission throws SecurityException.
            Timber.w(e, "No file path for %s", uri);
        }
        return null;
    }
}
