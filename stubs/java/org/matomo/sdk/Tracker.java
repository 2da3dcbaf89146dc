// Stand-in for the Matomo Android SDK's Tracker (org.matomo.sdk.Tracker), which no package
// registry here serves. It is NOT the real library: track(...) keeps each hit in memory (readable
// through getTrackedHits()) and logs it with android.util.Log; nothing goes over the network.
// Only the recording methods the app's analytics wrapper needs are present.
package org.matomo.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "MatomoTracker";

    private final Matomo mMatomo;
    private final String mApiUrl;
    private final int mSiteId;
    private final String mName;
    private final List<Map<String, String>> mHits = new ArrayList<>();

    Tracker(Matomo matomo, String apiUrl, int siteId, String name) {
        mMatomo = matomo;
        mApiUrl = apiUrl;
        mSiteId = siteId;
        mName = name;
    }

    /**
     * Tracks one hit given as Matomo tracking-API parameters (e.g. "action_name", "url", "e_c",
     * "e_a", "e_n"). The stand-in records a copy with the site id under "idsite", and logs it
     * together with the API URL it would be sent to.
     */
    public void track(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("idsite", String.valueOf(mSiteId));
        if (params != null) {
            hit.putAll(params);
        }
        synchronized (mHits) {
            mHits.add(Collections.unmodifiableMap(hit));
        }
        Log.i(TAG, "[" + mName + "] " + mApiUrl + " " + hit);
    }

    /** The hits tracked so far, oldest first (a snapshot). */
    public List<Map<String, String>> getTrackedHits() {
        synchronized (mHits) {
            return new ArrayList<>(mHits);
        }
    }
}
