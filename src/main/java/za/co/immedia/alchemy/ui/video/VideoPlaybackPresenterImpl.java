package za.co.immedia.alchemy.ui.video;

import za.co.immedia.alchemy.ui.video.interfaces.VideoPlaybackPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideoPlaybackView;

/**
 * Holds the player screen; the activity calls nothing on it.
 */
public class VideoPlaybackPresenterImpl implements VideoPlaybackPresenter {

    private final VideoPlaybackView mVideoPlaybackView;

    public VideoPlaybackPresenterImpl(VideoPlaybackView videoPlaybackView) {
        mVideoPlaybackView = videoPlaybackView;
    }
}
