/*
 * Supplies the NetworkManager to the Dagger graph by calling AlchemyModule.provideNetworkManager
 * with a Context and five gateway interfaces. Each dependency comes from its own Provider, held in
 * a final field. get() forwards the providers to provideInstance, which resolves all six and
 * passes them to proxyProvideNetworkManager, where a null result is rejected. Nothing is cached
 * here, so each get() asks every provider again before the module builds its result.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyStaticGateway;
import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;

public final class AlchemyModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FabrikStoreGateway> fabrikStoreGatewayProvider;

  /**
   * Supplies the AlchemyGateway that is passed to the module method as its alchemyService
   * argument.
   */
  private final Provider<AlchemyGateway> alchemyServiceProvider;

  /**
   * Its value reaches the module under the parameter name alchemyTokenService.
   */
  private final Provider<AlchemyTokenGateway> alchemyTokenGatewayProvider;

  private final Provider<AlchemyAuthorizedGateway> alchemyAuthorizedGatewayProvider;

  private final Provider<AlchemyStaticGateway> alchemyStaticGatewayProvider;

  /**
   * Only stores references and calls no provider, so building this factory forces no gateway to be
   * created until get() runs.
   */
  public AlchemyModule_ProvideNetworkManagerFactory(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<FabrikStoreGateway> fabrikStoreGatewayProvider,
      Provider<AlchemyGateway> alchemyServiceProvider,
      Provider<AlchemyTokenGateway> alchemyTokenGatewayProvider,
      Provider<AlchemyAuthorizedGateway> alchemyAuthorizedGatewayProvider,
      Provider<AlchemyStaticGateway> alchemyStaticGatewayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fabrikStoreGatewayProvider = fabrikStoreGatewayProvider;
    this.alchemyServiceProvider = alchemyServiceProvider;
    this.alchemyTokenGatewayProvider = alchemyTokenGatewayProvider;
    this.alchemyAuthorizedGatewayProvider = alchemyAuthorizedGatewayProvider;
    this.alchemyStaticGatewayProvider = alchemyStaticGatewayProvider;
  }

  /**
   * Each call triggers six provider lookups and one module call, with no result kept between
   * calls.
   */
  @Override
  public NetworkManager get() {
    return provideInstance(module, contextProvider, fabrikStoreGatewayProvider, alchemyServiceProvider, alchemyTokenGatewayProvider, alchemyAuthorizedGatewayProvider, alchemyStaticGatewayProvider);
  }

  public static NetworkManager provideInstance(AlchemyModule module,
      Provider<Context> contextProvider, Provider<FabrikStoreGateway> fabrikStoreGatewayProvider,
      Provider<AlchemyGateway> alchemyServiceProvider,
      Provider<AlchemyTokenGateway> alchemyTokenGatewayProvider,
      Provider<AlchemyAuthorizedGateway> alchemyAuthorizedGatewayProvider,
      Provider<AlchemyStaticGateway> alchemyStaticGatewayProvider) {
    // The six get() calls run left to right: Context first and the static gateway last. All of
    // them finish before the module method runs, so if any provider throws, provideNetworkManager
    // is never reached.
    return proxyProvideNetworkManager(module, contextProvider.get(), fabrikStoreGatewayProvider.get(), alchemyServiceProvider.get(), alchemyTokenGatewayProvider.get(), alchemyAuthorizedGatewayProvider.get(), alchemyStaticGatewayProvider.get());
  }

  /**
   * Static way to build the factory, with the same effect as calling the constructor with these
   * arguments.
   */
  public static AlchemyModule_ProvideNetworkManagerFactory create(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<FabrikStoreGateway> fabrikStoreGatewayProvider,
      Provider<AlchemyGateway> alchemyServiceProvider,
      Provider<AlchemyTokenGateway> alchemyTokenGatewayProvider,
      Provider<AlchemyAuthorizedGateway> alchemyAuthorizedGatewayProvider,
      Provider<AlchemyStaticGateway> alchemyStaticGatewayProvider) {
    return new AlchemyModule_ProvideNetworkManagerFactory(module, contextProvider, fabrikStoreGatewayProvider, alchemyServiceProvider, alchemyTokenGatewayProvider, alchemyAuthorizedGatewayProvider, alchemyStaticGatewayProvider);
  }

  public static NetworkManager proxyProvideNetworkManager(AlchemyModule instance, Context context,
      FabrikStoreGateway fabrikStoreGateway, AlchemyGateway alchemyService,
      AlchemyTokenGateway alchemyTokenService,
      AlchemyAuthorizedGateway alchemyAuthorizedGateway,
      AlchemyStaticGateway alchemyStaticGateway) {
    // A null NetworkManager from the module turns into a NullPointerException with this message
    // instead of being handed to dependents.
    return Preconditions.checkNotNull(instance.provideNetworkManager(context, fabrikStoreGateway, alchemyService, alchemyTokenService, alchemyAuthorizedGateway, alchemyStaticGateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
