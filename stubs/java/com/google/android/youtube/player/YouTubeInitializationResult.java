// Stand-in for the YouTube Android Player API's YouTubeInitializationResult
// (com.google.android.youtube.player.YouTubeInitializationResult), which no package registry here
// serves. It is NOT the real library. Only the members the app calls are present, plus
// UNKNOWN_ERROR for results the stand-in cannot classify.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {

    /** The YouTube app is not installed; the user can install it. */
    SERVICE_MISSING,
    /** Any other failure; the user cannot fix it. */
    UNKNOWN_ERROR;

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /**
     * A dialog explaining the error. For SERVICE_MISSING its button opens the store page of the
     * YouTube app, started for a result with the given request code.
     */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (isUserRecoverableError()) {
            builder.setTitle("YouTube is not installed")
                    .setMessage("This video needs the YouTube app. Install it now?")
                    .setPositiveButton("Install", (dialog, which) -> {
                        Intent store = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + YOUTUBE_PACKAGE));
                        try {
                            activity.startActivityForResult(store, requestCode);
                        } catch (ActivityNotFoundException e) {
                            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + YOUTUBE_PACKAGE)),
                                    requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setTitle("YouTube error")
                    .setMessage("The YouTube player could not be started (" + name() + ").")
                    .setPositiveButton(android.R.string.ok, null);
        }
        return builder.create();
    }
}
