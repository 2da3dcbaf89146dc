package za.co.immedia.alchemy.ui.video.interfaces;

/**
 * The video player screen; its presenter asks nothing of it yet.
 */
public interface VideoPlaybackView {
}
