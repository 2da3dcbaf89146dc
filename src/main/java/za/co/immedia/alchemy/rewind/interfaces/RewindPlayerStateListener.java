package za.co.immedia.alchemy.rewind.interfaces;

import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;

/**
 * Playback callbacks from RewindMediaPlayerJ. The player keeps one listener per role (playback
 * bar, podcast list, search, service).
 */
public interface RewindPlayerStateListener {

    void onStartPlayback();

    void onStopPlayback();

    void onResumePlayback();

    void onPausePlayback();

    /**
     * Called when an item of the given type ends. Returns true when the listener started the next
     * item of its stored list itself.
     */
    boolean checkForStreamData(RewindPlaybackState.StreamType streamType);
}
