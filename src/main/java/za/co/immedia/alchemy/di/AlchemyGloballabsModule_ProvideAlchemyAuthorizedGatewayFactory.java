/*
 * Factory that a Dagger component uses to get the authorized Global Labs gateway. On each get it
 * reads the context and settings helper from their providers, calls
 * provideAlchemyAuthorizedGateway on the stored module, and throws if that call returns null.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory implements Factory<GlobalLabsAuthorizedGateway> {
  private final AlchemyGloballabsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory(AlchemyGloballabsModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override 
  public GlobalLabsAuthorizedGateway get() {  
    // Each call resolves the providers again and builds a new gateway, since no caching is done
    // here.
    return provideInstance(module, contextProvider, settingsHelperProvider);
  }

  public static GlobalLabsAuthorizedGateway provideInstance(AlchemyGloballabsModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {  
    return proxyProvideAlchemyAuthorizedGateway(module, contextProvider.get(), settingsHelperProvider.get());
  }

  /**
   * Lets the component build the factory once, with its module and providers.
   */
  public static AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory create(AlchemyGloballabsModule module, Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider) {  
    return new AlchemyGloballabsModule_ProvideAlchemyAuthorizedGatewayFactory(module, contextProvider, settingsHelperProvider);
  }

  public static GlobalLabsAuthorizedGateway proxyProvideAlchemyAuthorizedGateway(AlchemyGloballabsModule instance, Context context, SettingsHelper aerobicDiabaticSettingsHelper) {  
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null.
    return Preconditions.checkNotNull(instance.provideAlchemyAuthorizedGateway(context, aerobicDiabaticSettingsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
