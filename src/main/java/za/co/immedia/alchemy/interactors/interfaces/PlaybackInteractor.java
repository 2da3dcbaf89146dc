package za.co.immedia.alchemy.interactors.interfaces;

import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;

/**
 * Live stream requests; each joins the CompositeSubscription the interactor was built with and
 * reports on the main thread.
 */
public interface PlaybackInteractor {

    void fetchLiveStream(GetLiveStreamOnFinishedListener listener);
}
