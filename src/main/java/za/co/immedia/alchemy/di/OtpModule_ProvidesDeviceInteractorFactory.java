/*
 * Supplies a DeviceInteractor by resolving an RxJava CompositeSubscription and a NetworkManager
 * and handing them to OtpModule.providesDeviceInteractor. get() forwards the stored providers to
 * provideInstance, which resolves them, and the proxy calls the module and rejects a null result.
 * Both providers and the module are final fields set once at construction. Each get() asks both
 * providers again, so whether the interactor shares a subscription container with other objects
 * depends on what the CompositeSubscription provider returns.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class OtpModule_ProvidesDeviceInteractorFactory implements Factory<DeviceInteractor> {
  private final OtpModule module;

  /**
   * Source of the RxJava CompositeSubscription container passed to the interactor.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public OtpModule_ProvidesDeviceInteractorFactory(
      OtpModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public DeviceInteractor get() {
    // Nothing is cached; every call ends in a fresh module call.
    return provideInstance(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static DeviceInteractor provideInstance(OtpModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // The subscription provider is queried before the network manager provider, matching the
    // module method's parameter order.
    return proxyProvidesDeviceInteractor(module, compositeSubscriptionProvider.get(), networkManagerProvider.get());
  }

  public static OtpModule_ProvidesDeviceInteractorFactory create(
      OtpModule module,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new OtpModule_ProvidesDeviceInteractorFactory(module, compositeSubscriptionProvider, networkManagerProvider);
  }

  public static DeviceInteractor proxyProvidesDeviceInteractor(OtpModule instance,
      CompositeSubscription compositeSubscription, NetworkManager networkManager) {
    // A null interactor from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDeviceInteractor(compositeSubscription, networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
