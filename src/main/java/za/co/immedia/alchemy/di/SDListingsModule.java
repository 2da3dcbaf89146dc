/*
 * Wires the service directory listings screen the same way as the categories screen. One
 * fragment-scoped presenter serves as presenter, interactor listener and adapter listener, and it
 * reaches the interactor and the adapter only through Providers, so building them, which needs the
 * presenter, is deferred. The analytics tracker kept from the constructor goes to the adapter.
 * ResourceHelper, SettingsHelper and Gson come from elsewhere in the graph.
 */
package za.co.immedia.alchemy.di;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.adapters.SDListingsAdapter;
import za.co.immedia.alchemy.interactors.SDListingsInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.listings.SDListingsPresenterImpl;
import za.co.immedia.alchemy.ui.services.listings.interfaces.SDListingsPresenter;
import za.co.immedia.alchemy.ui.services.listings.interfaces.SDListingsView;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsAdapterListener;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsInteractorListener;
import za.co.immedia.alchemy.utils.ImageLoader;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The listings screen: one presenter, which is also the interactor's and the adapter's listener.
 * The rows show no image, so the image loader is not used.
 */
@Module
public class SDListingsModule {
    /**
     * Stored only so that the adapter binding can pass it on.
     */
    private final AnalyticsTracker analyticsTracker;
    private final SDListingsView sdListingsView;

    public SDListingsModule(AnalyticsTracker analyticsTracker, SDListingsView sdListingsView, ImageLoader imageLoader) {
        this.analyticsTracker = analyticsTracker;
        this.sdListingsView = sdListingsView;
    }

    /**
     * Scoped per fragment, so the three interface and listener bindings below return this same
     * object. ResourceHelper is resolved at once because it does not depend on the presenter.
     */
    @Provides
    @PerFragment
    public SDListingsPresenterImpl provideSDListingsPresenterImpl(Provider<SDListingsInteractor> sdListingsInteractorProvider, Provider<SDListingsAdapter> sdListingsAdapterProvider, ResourceHelper resourceHelper) {
        return new SDListingsPresenterImpl(sdListingsView, sdListingsInteractorProvider, sdListingsAdapterProvider, resourceHelper);
    }

    @Provides
    public SDListingsPresenter provideSDListingsPresenter(SDListingsPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    public SDListingsInteractorListener provideSDListingsInteractorListener(SDListingsPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    public SDListingsAdapterListener provideSDListingsAdapterListener(SDListingsPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Builds a new interactor on each get(), reporting to the scoped presenter; the subscription
     * Provider lets the interactor obtain subscriptions when it needs them.
     */
    @Provides
    public SDListingsInteractor provideSDListingsInteractor(SDListingsInteractorListener sdListingsInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        return new SDListingsInteractorImpl(sdListingsInteractorListener, compositeSubscriptionProvider, networkManager);
    }

    /**
     * Builds a new adapter on each get(). Besides its listener, it receives the module's tracker
     * plus the resource helper, settings helper and Gson from the graph.
     */
    @Provides
    public SDListingsAdapter provideSDListingsAdapter(SDListingsAdapterListener sdListingsAdapterListener, ResourceHelper resourceHelper, SettingsHelper settingsHelper, Gson gson) {
        return new SDListingsAdapter(analyticsTracker, sdListingsAdapterListener, resourceHelper, settingsHelper, gson);
    }
}
