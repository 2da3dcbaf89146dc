// Stand-in for the YouTube Android Player API's YouTubePlayer interface
// (com.google.android.youtube.player.YouTubePlayer), which no package registry here serves.
// It is NOT the real library. Only the members the app calls are present; the implementation
// (see YouTubePlayerView) plays the video in an embedded web player.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Fullscreen control flag: the app lays itself out for fullscreen. */
    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 1;

    void addFullscreenControlFlag(int flag);

    void loadVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    void setFullscreen(boolean fullscreen);

    /** Something that can create a player (here: YouTubePlayerView). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told when a player is ready, or could not be created. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
