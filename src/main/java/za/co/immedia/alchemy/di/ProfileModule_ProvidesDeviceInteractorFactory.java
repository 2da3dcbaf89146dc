/*
 * Supplies a DeviceInteractor by resolving a CompositeSubscription and a NetworkManager from their
 * providers and passing them to ProfileModule.providesDeviceInteractor. get() delegates to
 * provideInstance, which resolves both providers, and that calls the static proxy, which invokes
 * the module and rejects a null result. Each get() repeats the whole path, as nothing is cached in
 * this factory.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class ProfileModule_ProvidesDeviceInteractorFactory implements Factory<DeviceInteractor> {
  /**
   * Module whose providesDeviceInteractor builds the interactor.
   */
  private final ProfileModule module;

  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public ProfileModule_ProvidesDeviceInteractorFactory(ProfileModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Stores the providers unresolved; the subscription and network manager are requested only
    // inside get().
    this.module = module;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DeviceInteractor get() {
    return provideInstance(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static DeviceInteractor provideInstance(ProfileModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // The subscription provider is asked before the network manager; if it throws, the network
    // manager is never requested.
    return proxyProvidesDeviceInteractor(module, compositeSubscriptionProvider.get(), networkManagerProvider.get());
  }

  public static ProfileModule_ProvidesDeviceInteractorFactory create(ProfileModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // Static alternative to the constructor with an identical argument list.
    return new ProfileModule_ProvidesDeviceInteractorFactory(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static DeviceInteractor proxyProvidesDeviceInteractor(ProfileModule instance,
      CompositeSubscription compositeSubscription, NetworkManager networkManager) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDeviceInteractor(compositeSubscription, networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
