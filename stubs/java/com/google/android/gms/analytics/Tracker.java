// Stand-in for Google Analytics for Android's Tracker (com.google.android.gms.analytics.Tracker),
// which no package registry here serves. It is NOT the real library: send(...) keeps each hit in
// memory (readable through getHits()) and logs it with android.util.Log; nothing goes over the
// network. Only the members the app calls, plus these recording methods, are present.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GATracker";

    private final String mTrackingId;
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private boolean mAdvertisingIdCollection;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        mAdvertisingIdCollection = enabled;
    }

    /**
     * Sends one hit. The stand-in records a copy of the parameters, with the tracking id under
     * "&tid" and the advertising-id setting under "&ate", and logs it.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("&tid", mTrackingId);
        hit.put("&ate", mAdvertisingIdCollection ? "1" : "0");
        if (params != null) {
            hit.putAll(params);
        }
        synchronized (mHits) {
            mHits.add(Collections.unmodifiableMap(hit));
        }
        Log.i(TAG, "hit " + hit);
    }

    /** The hits sent so far, oldest first (a snapshot). */
    public List<Map<String, String>> getHits() {
        synchronized (mHits) {
            return new ArrayList<>(mHits);
        }
    }
}
