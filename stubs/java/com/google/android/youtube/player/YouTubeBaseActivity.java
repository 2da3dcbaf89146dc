// Stand-in for the YouTube Android Player API's YouTubeBaseActivity
// (com.google.android.youtube.player.YouTubeBaseActivity), which no package registry here serves.
// It is NOT the real library: an Activity that pauses, resumes and releases the YouTubePlayerView
// players it hosts along with its own lifecycle.
package com.google.android.youtube.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class YouTubeBaseActivity extends Activity {

    private final List<YouTubePlayerView> mPlayerViews = new ArrayList<>();

    void registerPlayerView(YouTubePlayerView view) {
        if (!mPlayerViews.contains(view)) {
            mPlayerViews.add(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (YouTubePlayerView view : new ArrayList<>(mPlayerViews)) {
            view.resumePlayback();
        }
    }

    @Override
    protected void onPause() {
        for (YouTubePlayerView view : new ArrayList<>(mPlayerViews)) {
            view.pausePlayback();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (YouTubePlayerView view : new ArrayList<>(mPlayerViews)) {
            view.release();
        }
        mPlayerViews.clear();
        super.onDestroy();
    }
}
