/*
 * Builds the detail interactor from a listener, a CompositeSubscription provider and a network
 * manager, keeping a Provider for each input plus the module. On each get() it resolves the
 * listener and the network manager, then calls the module's provideSDBusinessDetailInteractor
 * through the static proxy, which rejects a null result with a NullPointerException. In the
 * module, the listener binding is the detail presenter itself, so resolving the listener here
 * means obtaining that presenter.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;
import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.details.listeners.SDBusinessDetailInteractorListener;

/**
 * Dagger factory for the detail screen's like/unlike interactor; the module receives the CompositeSubscription provider itself.
 */
public final class SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory implements Factory<SDBusinessDetailInteractor> {
  private final SDBusinessDetailModule module;

  private final Provider<SDBusinessDetailInteractorListener> listenerProvider;

  /**
   * Never resolved in this class; the Provider object itself is passed to the module and on into
   * the interactor.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractorListener> listenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.listenerProvider = listenerProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SDBusinessDetailInteractor get() {
    return provideInstance(module, listenerProvider, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static SDBusinessDetailInteractor provideInstance(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractorListener> listenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    // Only two of the three Providers are called here; the CompositeSubscription one goes through
    // untouched, to match the module method's Provider parameter.
    return proxyProvideSDBusinessDetailInteractor(module, listenerProvider.get(), compositeSubscriptionProvider, networkManagerProvider.get());
  }

  public static SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractorListener> listenerProvider, Provider<CompositeSubscription> compositeSubscriptionProvider, Provider<NetworkManager> networkManagerProvider) {
    return new SDBusinessDetailModule_ProvideSDBusinessDetailInteractorFactory(module, listenerProvider, compositeSubscriptionProvider, networkManagerProvider);
  }

  /**
   * Takes resolved values for everything except the CompositeSubscription, so a caller with its
   * own listener and network manager can build an interactor without this factory's Providers.
   */
  public static SDBusinessDetailInteractor proxyProvideSDBusinessDetailInteractor(SDBusinessDetailModule instance, SDBusinessDetailInteractorListener listener, Provider<CompositeSubscription> compositeSubscription, NetworkManager networkManager) {
    return Preconditions.checkNotNull(instance.provideSDBusinessDetailInteractor(listener, compositeSubscription, networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
