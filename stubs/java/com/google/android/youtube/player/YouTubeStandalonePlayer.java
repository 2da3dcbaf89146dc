// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer
// (com.google.android.youtube.player.YouTubeStandalonePlayer), which no package registry here
// serves. It is NOT the real library: createVideoIntent builds a VIEW intent for the video's
// watch URL (handled by the YouTube app, or a browser), aimed at the YouTube app when it is
// installed. Only the members the app calls are present.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    /** Result extra that may carry a YouTubeInitializationResult name. */
    static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        if (videoId == null) {
            throw new NullPointerException("videoId");
        }
        Uri.Builder uri = Uri.parse("https://www.youtube.com/watch").buildUpon()
                .appendQueryParameter("v", videoId);
        if (timeMillis > 0) {
            uri.appendQueryParameter("t", (timeMillis / 1000) + "s");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.putExtra("developer_key", developerKey);
        intent.putExtra("video_id", videoId);
        intent.putExtra("start_time_millis", timeMillis);
        intent.putExtra("autoplay", autoplay);
        intent.putExtra("lightbox_mode", lightboxMode);
        if (isYouTubeInstalled(activity)) {
            intent.setPackage(YouTubeInitializationResult.YOUTUBE_PACKAGE);
        }
        return intent;
    }

    /** The initialization result a standalone player returned; UNKNOWN_ERROR when none is given. */
    public static YouTubeInitializationResult getReturnedInitializationResult(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_INITIALIZATION_RESULT);
        if (name != null) {
            try {
                return YouTubeInitializationResult.valueOf(name);
            } catch (IllegalArgumentException ignored) {
                // fall through
            }
        }
        return YouTubeInitializationResult.UNKNOWN_ERROR;
    }

    private static boolean isYouTubeInstalled(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(YouTubeInitializationResult.YOUTUBE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
