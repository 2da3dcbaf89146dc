/*
 * Wires the service directory categories screen for Dagger. The caller supplies the view and the
 * image loader, and the module builds one fragment-scoped presenter that every listener binding
 * hands back. The presenter gets Providers for the interactor and the adapter rather than
 * instances, because both are built with the presenter as their listener. A direct dependency
 * would form a cycle, while a Provider resolves only when the presenter calls get().
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.SDCategoriesAdapter;
import za.co.immedia.alchemy.interactors.SDCategoriesInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.categories.SDCategoriesPresenterImpl;
import za.co.immedia.alchemy.ui.services.categories.interfaces.SDCategoriesPresenter;
import za.co.immedia.alchemy.ui.services.categories.interfaces.SDCategoriesView;
import za.co.immedia.alchemy.ui.services.categories.listeners.SDCategoriesAdapterListener;
import za.co.immedia.alchemy.ui.services.categories.listeners.SDCategoriesInteractorListener;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The categories screen: one presenter, which is also the interactor's and the adapter's listener.
 * The tracker is taken for symmetry with the other service directory modules; no category event
 * exists.
 */
@Module
public class SDCategoriesModule {
    /**
     * Kept for the life of the module and passed to the presenter, so one module instance serves
     * one view.
     */
    private final SDCategoriesView sdCategoriesView;
    private final ImageLoader imageLoader;

    public SDCategoriesModule(AnalyticsTracker analyticsTracker, SDCategoriesView sdCategoriesView, ImageLoader imageLoader) {
        this.sdCategoriesView = sdCategoriesView;
        this.imageLoader = imageLoader;
    }

    @Provides
    @PerFragment
    public SDCategoriesPresenterImpl provideSDCategoriesPresenterImpl(Provider<SDCategoriesInteractor> sdCategoriesInteractorProvider, Provider<SDCategoriesAdapter> sdCategoriesAdapterProvider) {
        return new SDCategoriesPresenterImpl(sdCategoriesView, sdCategoriesInteractorProvider, sdCategoriesAdapterProvider);
    }

    /**
     * Exposes the scoped implementation under its interface; no new object is built.
     */
    @Provides
    public SDCategoriesPresenter provideSDCategoriesPresenter(SDCategoriesPresenterImpl presenter) {
        return presenter;
    }

    /**
     * The interactor built below receives the presenter through this binding, which closes the
     * loop the Providers defer.
     */
    @Provides
    public SDCategoriesInteractorListener provideSDCategoriesInteractorListener(SDCategoriesPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    public SDCategoriesAdapterListener provideSDCategoriesAdapterListener(SDCategoriesPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Unscoped, so each Provider.get() from the presenter builds a new interactor that reports to
     * the scoped presenter. The CompositeSubscription also goes in as a Provider, so the
     * interactor obtains one when it asks rather than at construction.
     */
    @Provides
    public SDCategoriesInteractor provideSDCategoriesUseCase(SDCategoriesInteractorListener categoriesInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        return new SDCategoriesInteractorImpl(categoriesInteractorListener, compositeSubscriptionProvider, networkManager);
    }

    /**
     * Unscoped, so each get() yields a new adapter wired to the same presenter and to the module's
     * image loader.
     */
    @Provides
    public SDCategoriesAdapter provideSDCategoriesAdapter(SDCategoriesAdapterListener sdCategoriesAdapterListener) {
        return new SDCategoriesAdapter(sdCategoriesAdapterListener, imageLoader);
    }
}
