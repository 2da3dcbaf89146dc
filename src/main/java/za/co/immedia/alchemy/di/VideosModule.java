/*
 * Supplies the videos tab: the stored view, an interactor built on the graph's NetworkManager, and
 * a presenter that combines the view, that interactor and the UserAccountInteractor from elsewhere
 * in the graph. Nothing is scoped, so each injection of VideosPresenter builds a new presenter and
 * a new interactor.
 */
package za.co.immedia.alchemy.di;

import dagger.Provides;

import za.co.immedia.alchemy.interactors.VideosInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.interfaces.VideosInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.video.VideosPresenterImpl;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideosView;

/**
 * Module for the videos tab, built with the tab itself as its view.
 */
@dagger.Module
public class VideosModule {

    private VideosView mVideosView;

    public VideosModule(VideosView videosView) {
        mVideosView = videosView;
    }

    @Provides
    public VideosView provideVideosView() {
        return mVideosView;
    }

    @Provides
    public VideosInteractor provideVideosInteractor(NetworkManager networkManager) {
        return new VideosInteractorImpl(networkManager);
    }

    @Provides
    public VideosPresenter provideVideosPresenter(VideosView videosView, VideosInteractor videosInteractor, UserAccountInteractor userAccountInteractor) {
        return new VideosPresenterImpl(videosView, videosInteractor, userAccountInteractor);
    }
}
