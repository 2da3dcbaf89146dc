package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.UUID;

/**
 * Request headers, device identity and small view animations.
 */
public class Utility {

    private static final String PREFERENCES_DEVICE_UUID = "preferences.device.uuid";
    private static final long SLIDE_DURATION_MILLISECONDS = 300;

    public Utility() {
    }

    /**
     * Builds the User-Agent sent with every API request, for example
     * "Alchemy/3.10.2 (Android 11; Google Pixel 4; immedia)".
     */
    public static String getUserAgent(Context context, String appName, String tenantId) {
        String versionName = "unknown";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName + "/" + versionName
                + " (Android " + Build.VERSION.RELEASE
                + "; " + Build.MANUFACTURER + " " + Build.MODEL
                + "; " + tenantId + ")";
    }

    /**
     * Wraps the URL so Glide asks the server for a WebP image.
     */
    public static GlideUrl getGlideUrlWithWebP(String url) {
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Accept", "image/webp")
                .build());
    }

    /**
     * Returns this installation's id: a random UUID made on first use and kept in the default
     * preferences, so it stays the same until the app data is cleared.
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String uuid = sharedPreferences.getString(PREFERENCES_DEVICE_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sharedPreferences.edit().putString(PREFERENCES_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * Shows the view and slides it up from below its own bottom edge into place, after
     * startDelay milliseconds.
     */
    public void slideUp(View view, int startDelay) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight());
        view.animate()
                .translationY(0)
                .setStartDelay(startDelay)
                .setDuration(SLIDE_DURATION_MILLISECONDS)
                .start();
    }

    /**
     * Slides the view down by its own height, after startDelay milliseconds, then hides it.
     */
    public void slideDown(View view, int startDelay) {
        view.animate()
                .translationY(view.getHeight())
                .setStartDelay(startDelay)
                .setDuration(SLIDE_DURATION_MILLISECONDS)
                .withEndAction(() -> view.setVisibility(View.GONE))
                .start();
    }
}
