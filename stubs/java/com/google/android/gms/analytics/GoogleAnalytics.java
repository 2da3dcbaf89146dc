// Stand-in for Google Analytics for Android (com.google.android.gms.analytics.GoogleAnalytics),
// which no package registry here serves. It is NOT the real library: it only creates in-memory
// trackers (see Tracker) that keep and log the hits they are given. Only the members the app
// calls are present.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private final Context mContext;

    private GoogleAnalytics(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    /** Returns the process-wide instance, created on first use. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics(context);
        }
        return sInstance;
    }

    /** Creates a new tracker that sends (here: records and logs) hits for the given property id. */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
