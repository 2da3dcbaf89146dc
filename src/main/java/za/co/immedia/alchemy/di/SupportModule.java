/*
 * Supplies the support screen: the view given at construction, an interactor built on the network
 * manager, and a presenter built from the view, that interactor and a CompositeSubscription. The
 * presenter interface binding only re-exposes the implementation. Since nothing is scoped, each
 * request for SupportPresenter builds a new implementation with a new interactor.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.SupportInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SupportInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter;
import za.co.immedia.alchemy.ui.support.interfaces.SupportView;
import za.co.immedia.alchemy.ui.support.listeners.SupportPresenterImpl;

/**
 * The support screen's bindings. The method names are the Kotlin-internal ones the committed
 * factories call.
 */
@Module
public class SupportModule {

    private final SupportView mSupportView;

    public SupportModule(SupportView supportView) {
        this.mSupportView = supportView;
    }

    @Provides
    public SupportView providesSupportView$app_immediaRelease() {
        return mSupportView;
    }

    @Provides
    public SupportInteractor providesSupportInteractor$app_immediaRelease(NetworkManager networkManager) {
        return new SupportInteractorImpl(networkManager);
    }

    /**
     * Receives a single CompositeSubscription instance, not a Provider, so the presenter keeps the
     * one it was built with.
     */
    @Provides
    public SupportPresenterImpl provideDialboardPresenter$app_immediaRelease(SupportView supportView, SupportInteractor supportInteractor, CompositeSubscription compositeSubscription) {
        return new SupportPresenterImpl(supportView, supportInteractor, compositeSubscription);
    }

    @Provides
    public SupportPresenter providesSupportPresenter$app_immediaRelease(SupportPresenterImpl supportPresenter) {
        return supportPresenter;
    }
}
