// Stand-in for the Matomo Android SDK's TrackerBuilder (org.matomo.sdk.TrackerBuilder), which no
// package registry here serves. It is NOT the real library: build(...) returns an in-memory
// Tracker stand-in for the given API URL, site id and tracker name.
package org.matomo.sdk;

public class TrackerBuilder {

    private final String mApiUrl;
    private final int mSiteId;
    private final String mTrackerName;

    public TrackerBuilder(String apiUrl, int siteId, String trackerName) {
        if (apiUrl == null) {
            throw new IllegalArgumentException("apiUrl is null");
        }
        mApiUrl = apiUrl;
        mSiteId = siteId;
        mTrackerName = trackerName;
    }

    public Tracker build(Matomo matomo) {
        return new Tracker(matomo, mApiUrl, mSiteId, mTrackerName);
    }
}
