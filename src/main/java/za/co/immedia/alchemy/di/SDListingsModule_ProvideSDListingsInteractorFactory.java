/*
 * Builds an SDListingsInteractor on demand by handing a listener, a CompositeSubscription provider
 * and a NetworkManager to SDListingsModule. The factory holds the module and three providers.
 * get() delegates to provideInstance, which resolves the listener and the network manager and then
 * calls the static proxy; the proxy invokes the module and rejects a null result. The
 * CompositeSubscription provider is passed through unresolved, so the module method, not this
 * factory, decides when and how often a subscription container is obtained.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsInteractorListener;

public final class SDListingsModule_ProvideSDListingsInteractorFactory
        implements Factory<SDListingsInteractor> {
    /**
     * Module whose provideSDListingsInteractor does the actual construction; the same module
     * serves every get() call on this factory.
     */
    private final SDListingsModule module;

    private final Provider<SDListingsInteractorListener> sdListingsInteractorListenerProvider;

    private final Provider<CompositeSubscription> compositeSubscriptionProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    public SDListingsModule_ProvideSDListingsInteractorFactory(
            SDListingsModule module,
            Provider<SDListingsInteractorListener> sdListingsInteractorListenerProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider,
            Provider<NetworkManager> networkManagerProvider) {
        this.module = module;
        this.sdListingsInteractorListenerProvider = sdListingsInteractorListenerProvider;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        this.networkManagerProvider = networkManagerProvider;
    }

    /**
     * Nothing is cached, so each call resolves the providers again and asks the module anew; any
     * reuse of instances comes from the providers or the module, not from this class.
     */
    @Override
    public SDListingsInteractor get() {
        return provideInstance(
                module,
                sdListingsInteractorListenerProvider,
                compositeSubscriptionProvider,
                networkManagerProvider);
    }

    public static SDListingsInteractor provideInstance(
            SDListingsModule module,
            Provider<SDListingsInteractorListener> sdListingsInteractorListenerProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider,
            Provider<NetworkManager> networkManagerProvider) {
        // Java evaluates arguments left to right, so the listener provider is resolved before the
        // network manager provider, while compositeSubscriptionProvider goes in as a Provider
        // without being resolved.
        return proxyProvideSDListingsInteractor(
                module,
                sdListingsInteractorListenerProvider.get(),
                compositeSubscriptionProvider,
                networkManagerProvider.get());
    }

    /**
     * Only stores the references; no provider is resolved until get() runs.
     */
    public static SDListingsModule_ProvideSDListingsInteractorFactory create(
            SDListingsModule module,
            Provider<SDListingsInteractorListener> sdListingsInteractorListenerProvider,
            Provider<CompositeSubscription> compositeSubscriptionProvider,
            Provider<NetworkManager> networkManagerProvider) {
        return new SDListingsModule_ProvideSDListingsInteractorFactory(
                module,
                sdListingsInteractorListenerProvider,
                compositeSubscriptionProvider,
                networkManagerProvider);
    }

    public static SDListingsInteractor proxyProvideSDListingsInteractor(
            SDListingsModule instance,
            SDListingsInteractorListener sdListingsInteractorListener,
            Provider<CompositeSubscription> compositeSubscriptionProvider,
            NetworkManager networkManager) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returns null, so callers never receive a null interactor.
        return Preconditions.checkNotNull(
                instance.provideSDListingsInteractor(
                        sdListingsInteractorListener,
                        compositeSubscriptionProvider,
                        networkManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
