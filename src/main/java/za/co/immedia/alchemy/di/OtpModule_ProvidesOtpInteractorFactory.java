/*
 * Builds an OtpInteractor from three network managers: a general NetworkManager, a
 * GlobalLabsNetworkManager and a FirebaseNetworkManager, passed in that order to
 * OtpModule.providesOtpInteractor. get() hands the stored providers to provideInstance, which
 * resolves all three, then the proxy calls the module and null-checks its result. The module and
 * providers sit in final fields set once by the constructor or create(). All three providers are
 * queried on every get(), whatever the module does with each manager.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;

public final class OtpModule_ProvidesOtpInteractorFactory implements Factory<OtpInteractor> {
  private final OtpModule module;

  /**
   * General network manager, passed as the first argument; the two specific managers come from
   * separate providers.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  private final Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider;

  public OtpModule_ProvidesOtpInteractorFactory(
      OtpModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
    this.firebaseNetworkManagerProvider = firebaseNetworkManagerProvider;
  }

  @Override
  public OtpInteractor get() {
    // Forwards the final fields; a second call queries all three providers and calls the module
    // again.
    return provideInstance(module, networkManagerProvider, globalLabsNetworkManagerProvider, firebaseNetworkManagerProvider);
  }

  public static OtpInteractor provideInstance(OtpModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider) {
    // Evaluated left to right, so the general manager is obtained first and the Firebase one last;
    // a provider that throws stops the later lookups and the module call.
    return proxyProvidesOtpInteractor(module, networkManagerProvider.get(), globalLabsNetworkManagerProvider.get(), firebaseNetworkManagerProvider.get());
  }

  public static OtpModule_ProvidesOtpInteractorFactory create(OtpModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider,
      Provider<FirebaseNetworkManager> firebaseNetworkManagerProvider) {
    // Static equivalent of the constructor; argument order must match the constructor's, because
    // two of the providers hold closely related manager types.
    return new OtpModule_ProvidesOtpInteractorFactory(module, networkManagerProvider, globalLabsNetworkManagerProvider, firebaseNetworkManagerProvider);
  }

  public static OtpInteractor proxyProvidesOtpInteractor(OtpModule instance,
      NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager,
      FirebaseNetworkManager firebaseNetworkManager) {
    // checkNotNull throws a NullPointerException with this message if providesOtpInteractor
    // returns null.
    return Preconditions.checkNotNull(instance.providesOtpInteractor(networkManager, globalLabsNetworkManager, firebaseNetworkManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
