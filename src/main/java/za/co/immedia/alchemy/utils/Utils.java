package za.co.immedia.alchemy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for connectivity, audio focus, the keyboard, units and image compression.
 */
public class Utils {

    /**
     * Longest side, in pixels, of an image after {@link #compressImage(String, Context)}.
     */
    private static final int MAX_IMAGE_DIMENSION = 1280;
    private static final int JPEG_QUALITY = 80;
    private static final String COMPRESSED_IMAGES_DIRECTORY = "compressed";

    private Utils() {
    }

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Asks for lasting audio focus on the music stream. Returns true when it was granted.
     */
    public static boolean requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null
                && audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Gives up the audio focus held for this listener. Returns the AudioManager result,
     * {@link AudioManager#AUDIOFOCUS_REQUEST_GRANTED} on success.
     */
    public static int releaseAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        return audioManager.abandonAudioFocus(listener);
    }

    /**
     * Sends another music player a command broadcast, for example the Samsung player's
     * ("com.sec.android.app.music.musicservicecommand", "command", "pause").
     */
    public static void forceMusicStop(Context context, String serviceCommand, String commandName, String command) {
        Intent intent = new Intent(serviceCommand);
        intent.putExtra(commandName, command);
        context.sendBroadcast(intent);
    }

    /**
     * Hides the soft keyboard shown for the activity's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Converts density-independent pixels to pixels for the device's screen density.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Writes a smaller JPEG copy of an image and returns the copy's path. The image may be given
     * as a file path or as a content:// or file:// URI string. The copy is at most
     * {@value #MAX_IMAGE_DIMENSION} pixels on its longest side, turned upright according to its
     * EXIF orientation, and saved in the app's cache.
     *
     * @throws IllegalStateException when the image can't be read, decoded or written
     */
    public static String compressImage(String imagePath, Context context) {
        try {
            // First pass reads only the size, to pick a sample size that keeps memory low.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream inputStream = openImage(imagePath, context)) {
                BitmapFactory.decodeStream(inputStream, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IllegalStateException("Not an image: " + imagePath);
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
            Bitmap bitmap;
            try (InputStream inputStream = openImage(imagePath, context)) {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
            if (bitmap == null) {
                throw new IllegalStateException("Could not decode image: " + imagePath);
            }

            int orientation;
            try (InputStream inputStream = openImage(imagePath, context)) {
                orientation = new ExifInterface(inputStream)
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            bitmap = scaleAndRotate(bitmap, orientation);

            File directory = new File(context.getCacheDir(), COMPRESSED_IMAGES_DIRECTORY);
            if (!directory.exists() && !directory.mkdirs()) {
                throw new IllegalStateException("Could not create " + directory);
            }
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
            File compressedFile = new File(directory, "IMG_" + timeStamp + ".jpg");
            try (OutputStream outputStream = new FileOutputStream(compressedFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, outputStream);
            }
            bitmap.recycle();
            return compressedFile.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException("Could not compress image: " + imagePath, e);
        }
    }

    private static InputStream openImage(String imagePath, Context context) throws IOException {
        Uri uri = Uri.parse(imagePath);
        String scheme = uri.getScheme();
        if ("content".equals(scheme) || "file".equals(scheme)) {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                throw new IOException("No content for " + imagePath);
            }
            return inputStream;
        }
        return new FileInputStream(imagePath);
    }

    /**
     * Largest power of two that keeps the decoded longest side at or above
     * {@link #MAX_IMAGE_DIMENSION}; the rest is scaled exactly afterwards.
     */
    private static int calculateInSampleSize(int width, int height) {
        int longestSide = Math.max(width, height);
        int inSampleSize = 1;
        while (longestSide / (inSampleSize * 2) >= MAX_IMAGE_DIMENSION) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        int longestSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longestSide > MAX_IMAGE_DIMENSION) {
            float scale = (float) MAX_IMAGE_DIMENSION / longestSide;
            matrix.postScale(scale, scale);
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            default:
                break;
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (transformed != bitmap) {
            bitmap.recycle();
        }
        return transformed;
    }
}
