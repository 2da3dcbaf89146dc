/*
 * Supplies an AlchemyAuthorizedGateway to Dagger by resolving a Context and SettingsHelper from
 * their providers and passing them to AlchemyModule.provideAlchemyAuthorizedGateway. The
 * constructor and create() only store the providers. Each get() resolves both again and calls the
 * module anew, so every injection receives a newly built gateway. A null result from the module is
 * turned into a NullPointerException.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.AlchemyAuthorizedGateway;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory implements Factory<AlchemyAuthorizedGateway> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory(AlchemyModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public AlchemyAuthorizedGateway get() {
    return provideInstance(module, contextProvider, settingsHelperProvider);
  }

  public static AlchemyAuthorizedGateway provideInstance(AlchemyModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    // SettingsHelper comes from its provider, which AlchemyModule caches, so each gateway built
    // here reads the token from the same settings.
    return proxyProvideAlchemyAuthorizedGateway(module, contextProvider.get(), settingsHelperProvider.get());
  }

  public static AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory create(AlchemyModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {
    return new AlchemyModule_ProvideAlchemyAuthorizedGatewayFactory(module, contextProvider, settingsHelperProvider);
  }

  public static AlchemyAuthorizedGateway proxyProvideAlchemyAuthorizedGateway(AlchemyModule instance,
      Context context, SettingsHelper settingsHelper) {
    // checkNotNull raises a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAlchemyAuthorizedGateway(context, settingsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
