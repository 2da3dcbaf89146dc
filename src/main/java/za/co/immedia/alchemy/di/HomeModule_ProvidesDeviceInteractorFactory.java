/*
 * Builds a DeviceInteractor by resolving a CompositeSubscription and a NetworkManager and giving
 * them to the held HomeModule's providesDeviceInteractor method. get() passes the stored providers
 * to the static provideInstance for resolution. The static proxy performs the module call and
 * throws if it yields null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class HomeModule_ProvidesDeviceInteractorFactory implements Factory<DeviceInteractor> {
  /**
   * The module that does the construction. It is used on every get() without a null check.
   */
  private final HomeModule module;

  /**
   * Resolved again on each get(), so whether interactors share a CompositeSubscription depends on
   * how this provider is bound.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public HomeModule_ProvidesDeviceInteractorFactory(HomeModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DeviceInteractor get() {
    return provideInstance(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static DeviceInteractor provideInstance(HomeModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // The CompositeSubscription is obtained before the NetworkManager. An exception from the first
    // stops the build before the second is requested.
    return proxyProvidesDeviceInteractor(module, compositeSubscriptionProvider.get(), networkManagerProvider.get());
  }

  public static HomeModule_ProvidesDeviceInteractorFactory create(HomeModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Captures its arguments and resolves nothing.
    return new HomeModule_ProvidesDeviceInteractorFactory(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static DeviceInteractor proxyProvidesDeviceInteractor(HomeModule instance,
      CompositeSubscription compositeSubscription, NetworkManager networkManager) {
    // The module's result passes through Preconditions.checkNotNull, so a null return surfaces
    // here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDeviceInteractor(compositeSubscription, networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
