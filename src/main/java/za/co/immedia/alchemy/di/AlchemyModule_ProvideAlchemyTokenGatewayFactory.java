/*
 * Supplies an AlchemyTokenGateway to Dagger by resolving a Context and the
 * TenantConfigurationHelper from their providers and handing them to
 * AlchemyModule.provideAlchemyTokenGateway. Nothing is resolved in the constructor or create().
 * Every get() goes through provideInstance, resolves both providers again and gets a freshly built
 * gateway from the module. The static proxy accepts ready values and turns a null module result
 * into a NullPointerException.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.AlchemyTokenGateway;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;

public final class AlchemyModule_ProvideAlchemyTokenGatewayFactory implements Factory<AlchemyTokenGateway> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  /**
   * The helper it yields is captured by the gateway's interceptor, which reads the client
   * credentials from it on every token request.
   */
  private final Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider;

  public AlchemyModule_ProvideAlchemyTokenGatewayFactory(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.tenantConfigurationHelperProvider = tenantConfigurationHelperProvider;
  }

  @Override
  public AlchemyTokenGateway get() {
    return provideInstance(module, contextProvider, tenantConfigurationHelperProvider);
  }

  public static AlchemyTokenGateway provideInstance(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    return proxyProvideAlchemyTokenGateway(module, contextProvider.get(), tenantConfigurationHelperProvider.get());
  }

  public static AlchemyModule_ProvideAlchemyTokenGatewayFactory create(AlchemyModule module,
      Provider<Context> contextProvider,
      Provider<TenantConfigurationHelper> tenantConfigurationHelperProvider) {
    return new AlchemyModule_ProvideAlchemyTokenGatewayFactory(module, contextProvider, tenantConfigurationHelperProvider);
  }

  public static AlchemyTokenGateway proxyProvideAlchemyTokenGateway(AlchemyModule instance,
      Context context, TenantConfigurationHelper tenantConfigurationHelper) {
    // The message names the rule enforced: a @Provides method not marked @Nullable must not return
    // null.
    return Preconditions.checkNotNull(instance.provideAlchemyTokenGateway(context, tenantConfigurationHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
