/*
 * Supplies the video player screen's view, as passed at construction, and a presenter built on it.
 * Both bindings are unscoped, so every request for the presenter yields a new
 * VideoPlaybackPresenterImpl bound to the same view.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import za.co.immedia.alchemy.ui.video.VideoPlaybackPresenterImpl;
import za.co.immedia.alchemy.ui.video.interfaces.VideoPlaybackPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideoPlaybackView;

/**
 * Module for the video player screen, built with the screen itself as its view.
 */
@dagger.Module
public class VideoPlaybackModule {

    private VideoPlaybackView mVideoPlaybackView;

    public VideoPlaybackModule(VideoPlaybackView videoPlaybackView) {
        mVideoPlaybackView = videoPlaybackView;
    }

    @Provides
    public VideoPlaybackView provideVideoPlaybackView() {
        return mVideoPlaybackView;
    }

    @Provides
    public VideoPlaybackPresenter provideVideoPlaybackPresenter(VideoPlaybackView videoPlaybackView) {
        return new VideoPlaybackPresenterImpl(videoPlaybackView);
    }
}
