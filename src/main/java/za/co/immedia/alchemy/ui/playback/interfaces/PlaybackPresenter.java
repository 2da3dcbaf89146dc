package za.co.immedia.alchemy.ui.playback.interfaces;

public interface PlaybackPresenter {

    /**
     * Loads the live stream groups and hands them to the view.
     */
    void fetchLiveStream();
}
