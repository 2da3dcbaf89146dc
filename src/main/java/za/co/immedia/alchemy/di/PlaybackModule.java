/*
 * Wires the live player from three parts: the view held at construction, an interactor built from
 * the network manager and a CompositeSubscription, and a presenter that receives both. Dagger
 * resolves providePlaybackPresenter's PlaybackView through providePlaybackView, so the presenter
 * talks to the same view the module was given.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.PlaybackInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.playback.PlaybackPresenterImpl;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The live player's bindings; PlaybackFragment passes itself as the view. The tracker it passes
 * is not needed by any binding.
 */
@Module
public class PlaybackModule {

    private final PlaybackView mPlaybackView;

    public PlaybackModule(PlaybackView playbackView, AnalyticsTracker analyticsTracker) {
        mPlaybackView = playbackView;
    }

    @Provides
    public PlaybackView providePlaybackView() {
        return mPlaybackView;
    }

    /**
     * Not scoped, so each request builds a new interactor around whatever CompositeSubscription
     * the component supplies.
     */
    @Provides
    public PlaybackInteractor providePlaybackInteractor(NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        return new PlaybackInteractorImpl(networkManager, compositeSubscription);
    }

    @Provides
    public PlaybackPresenter providePlaybackPresenter(PlaybackView playbackView, PlaybackInteractor playbackInteractor) {
        return new PlaybackPresenterImpl(playbackView, playbackInteractor);
    }
}
