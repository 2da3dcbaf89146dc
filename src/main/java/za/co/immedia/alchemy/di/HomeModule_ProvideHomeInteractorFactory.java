/*
 * Supplies a HomeInteractor by resolving a NetworkManager and a GlobalLabsNetworkManager and
 * passing them to the held HomeModule's provideHomeInteractor method. get() hands the stored
 * providers to the static provideInstance, which resolves both in order. The static proxy calls
 * the module and rejects a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;

public final class HomeModule_ProvideHomeInteractorFactory implements Factory<HomeInteractor> {
  /**
   * Receiver for each build. It is not null-checked here, so a missing module fails at the first
   * get().
   */
  private final HomeModule module;

  /**
   * Both network managers are kept as providers, so every get() looks them up again instead of
   * reusing a captured instance.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  public HomeModule_ProvideHomeInteractorFactory(HomeModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
  }

  @Override
  public HomeInteractor get() {
    return provideInstance(module, networkManagerProvider, globalLabsNetworkManagerProvider);
  }

  public static HomeInteractor provideInstance(HomeModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider) {
    // NetworkManager resolves first and GlobalLabsNetworkManager second. A failure in the first
    // means the second provider is never called.
    return proxyProvideHomeInteractor(module, networkManagerProvider.get(), globalLabsNetworkManagerProvider.get());
  }

  public static HomeModule_ProvideHomeInteractorFactory create(HomeModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider) {
    // Only wires the factory; it calls no provider.
    return new HomeModule_ProvideHomeInteractorFactory(module, networkManagerProvider, globalLabsNetworkManagerProvider);
  }

  public static HomeInteractor proxyProvideHomeInteractor(HomeModule instance,
      NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager) {
    // Preconditions.checkNotNull converts a null interactor from the module into a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideHomeInteractor(networkManager, globalLabsNetworkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
