// Stand-in for the Matomo Android SDK's entry point (org.matomo.sdk.Matomo), which no package
// registry here serves. It is NOT the real library: it only holds the application context that
// trackers built with TrackerBuilder belong to. Only the members the app calls are present.
package org.matomo.sdk;

import android.content.Context;

public class Matomo {

    private static Matomo sInstance;

    private final Context mContext;

    private Matomo(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    /** Returns the process-wide instance, created on first use. */
    public static synchronized Matomo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Matomo(context);
        }
        return sInstance;
    }
}
