/*
 * Binds the content moderation screens around one CMView. A network-backed CMInteractorImpl is
 * created per request, and the presenter combines the view, that interactor and the user-account
 * binding from elsewhere in the component.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.interactors.CMInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contentmoderation.CMPresenterImpl;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;

/**
 * The report and safety screens' bindings.
 */
@Module
public class ContentModerationModule {

    private final CMView mCMView;

    public ContentModerationModule(CMView cmView) {
        mCMView = cmView;
    }

    @Provides
    public CMView providesCMView() {
        return mCMView;
    }

    /**
     * Unscoped, so each presenter request leads to a new CMInteractorImpl around the
     * NetworkManager binding.
     */
    @Provides
    public CMInteractor providesCMInteractor(NetworkManager networkManager) {
        return new CMInteractorImpl(networkManager);
    }

    /**
     * cmView here is the view the module was constructed with, supplied by providesCMView.
     */
    @Provides
    public CMPresenter providesCMPresenter(CMView cmView, CMInteractor cmInteractor, UserAccountInteractor userAccountInteractor) {
        return new CMPresenterImpl(cmView, cmInteractor, userAccountInteractor);
    }
}
