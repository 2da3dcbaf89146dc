/*
 * Supplies a GlobalLabsNetworkManager to Dagger by resolving a Context and the two GlobalLabs
 * gateways from their providers and passing them to
 * AlchemyGloballabsModule.providesGlobalLabsNetworkManager. The constructor only stores the
 * providers, and nothing is resolved until get(), which delegates to the static provideInstance.
 * Every get() resolves all three again and calls the module once more. The static proxy method can
 * also be called with ready-made values and refuses a null result.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway;

public final class AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory implements Factory<GlobalLabsNetworkManager> {
  private final AlchemyGloballabsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GlobalLabsGateway> globalLabsGatewayProvider;

  private final Provider<GlobalLabsAuthorizedGateway> globalLabsAuthorizedGatewayProvider;

  /**
   * All four arguments are held for the factory's lifetime; create() builds an instance the same
   * way.
   */
  public AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory(AlchemyGloballabsModule module,
      Provider<Context> contextProvider, Provider<GlobalLabsGateway> globalLabsGatewayProvider,
      Provider<GlobalLabsAuthorizedGateway> globalLabsAuthorizedGatewayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.globalLabsGatewayProvider = globalLabsGatewayProvider;
    this.globalLabsAuthorizedGatewayProvider = globalLabsAuthorizedGatewayProvider;
  }

  @Override
  public GlobalLabsNetworkManager get() {
    return provideInstance(module, contextProvider, globalLabsGatewayProvider, globalLabsAuthorizedGatewayProvider);
  }

  public static GlobalLabsNetworkManager provideInstance(AlchemyGloballabsModule module,
      Provider<Context> contextProvider, Provider<GlobalLabsGateway> globalLabsGatewayProvider,
      Provider<GlobalLabsAuthorizedGateway> globalLabsAuthorizedGatewayProvider) {
    // All three providers are unwrapped here, unlike the reports presenter factory, which passes
    // two of its providers through unresolved.
    return proxyProvidesGlobalLabsNetworkManager(module, contextProvider.get(), globalLabsGatewayProvider.get(), globalLabsAuthorizedGatewayProvider.get());
  }

  public static AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory create(AlchemyGloballabsModule module,
      Provider<Context> contextProvider, Provider<GlobalLabsGateway> globalLabsGatewayProvider,
      Provider<GlobalLabsAuthorizedGateway> globalLabsAuthorizedGatewayProvider) {
    return new AlchemyGloballabsModule_ProvidesGlobalLabsNetworkManagerFactory(module, contextProvider, globalLabsGatewayProvider, globalLabsAuthorizedGatewayProvider);
  }

  public static GlobalLabsNetworkManager proxyProvidesGlobalLabsNetworkManager(
      AlchemyGloballabsModule instance, Context context,
      GlobalLabsGateway globalLabsGateway,
      GlobalLabsAuthorizedGateway globalLabsAuthorizedGateway) {
    // A null return from the module becomes a NullPointerException carrying this message instead
    // of an injected null.
    return Preconditions.checkNotNull(instance.providesGlobalLabsNetworkManager(context, globalLabsGateway, globalLabsAuthorizedGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
