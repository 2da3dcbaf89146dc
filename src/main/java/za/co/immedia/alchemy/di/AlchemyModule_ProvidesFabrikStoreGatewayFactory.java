/*
 * Supplies a FabrikStoreGateway to the Dagger graph by calling
 * AlchemyModule.providesFabrikStoreGateway with a Context and a SettingsHelper taken from
 * providers. get() routes through provideInstance to proxyProvidesFabrikStoreGateway, which
 * rejects a null gateway. Nothing is cached, so each get() resolves both dependencies again.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.FabrikStoreGateway;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class AlchemyModule_ProvidesFabrikStoreGatewayFactory implements Factory<FabrikStoreGateway> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Getting a gateway also asks this provider for a SettingsHelper, so whatever that provider does
   * happens on every get().
   */
  private final Provider<SettingsHelper> settingsHelperProvider;

  public AlchemyModule_ProvidesFabrikStoreGatewayFactory(AlchemyModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public FabrikStoreGateway get() {
    return provideInstance(module, contextProvider, settingsHelperProvider);
  }

  public static FabrikStoreGateway provideInstance(AlchemyModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    // The Context is resolved first and the SettingsHelper second, both before the module method
    // runs.
    return proxyProvidesFabrikStoreGateway(module, contextProvider.get(), settingsHelperProvider.get());
  }

  public static AlchemyModule_ProvidesFabrikStoreGatewayFactory create(AlchemyModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new AlchemyModule_ProvidesFabrikStoreGatewayFactory(module, contextProvider, settingsHelperProvider);
  }

  public static FabrikStoreGateway proxyProvidesFabrikStoreGateway(AlchemyModule instance,
      Context context, SettingsHelper settingsHelper) {
    // Throws NullPointerException with this message if the module returns no gateway.
    return Preconditions.checkNotNull(instance.providesFabrikStoreGateway(context, settingsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
