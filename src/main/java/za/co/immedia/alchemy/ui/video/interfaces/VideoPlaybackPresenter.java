package za.co.immedia.alchemy.ui.video.interfaces;

/**
 * The video player screen's presenter; the activity plays the stream itself.
 */
public interface VideoPlaybackPresenter {
}
