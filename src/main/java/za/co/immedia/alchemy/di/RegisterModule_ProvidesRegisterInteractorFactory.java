/*
 * Creates the registration interactor by resolving a NetworkManager and handing it to
 * RegisterModule's providesRegisterInteractor. The network manager is fetched from its Provider on
 * every get(), not once in the constructor. The factory therefore holds no NetworkManager of its
 * own and uses whatever that Provider returns at each call.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.interactors.interfaces.RegisterInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Dagger factory for the registration screen's interactor.
 */
public final class RegisterModule_ProvidesRegisterInteractorFactory implements Factory<RegisterInteractor> {
  private final RegisterModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public RegisterModule_ProvidesRegisterInteractorFactory(RegisterModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public RegisterInteractor get() {
    return provideInstance(module, networkManagerProvider);
  }

  public static RegisterInteractor provideInstance(RegisterModule module, Provider<NetworkManager> networkManagerProvider) {
    // Resolving here and passing the plain value on lets a caller that already holds a
    // NetworkManager skip the Provider by calling the proxy method directly.
    return proxyProvidesRegisterInteractor(module, networkManagerProvider.get());
  }

  public static RegisterModule_ProvidesRegisterInteractorFactory create(RegisterModule module, Provider<NetworkManager> networkManagerProvider) {
    return new RegisterModule_ProvidesRegisterInteractorFactory(module, networkManagerProvider);
  }

  public static RegisterInteractor proxyProvidesRegisterInteractor(RegisterModule instance, NetworkManager networkManager) {
    return Preconditions.checkNotNull(instance.providesRegisterInteractor(networkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
