/*
 * Supplies the SettingsHelper to the Dagger graph by calling AlchemyModule.provideSettingsHelper
 * with a Context and a Gson instance drawn from providers. get() goes through provideInstance,
 * which resolves both, to proxyProvideSettingsHelper, which rejects a null result. No helper is
 * cached between calls.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class AlchemyModule_ProvideSettingsHelperFactory implements Factory<SettingsHelper> {
  private final AlchemyModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AlchemyModule_ProvideSettingsHelperFactory(AlchemyModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SettingsHelper get() {
    return provideInstance(module, contextProvider, gsonProvider);
  }

  public static SettingsHelper provideInstance(AlchemyModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // The Context is resolved before Gson, per Java's left-to-right argument evaluation.
    return proxyProvideSettingsHelper(module, contextProvider.get(), gsonProvider.get());
  }

  public static AlchemyModule_ProvideSettingsHelperFactory create(AlchemyModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AlchemyModule_ProvideSettingsHelperFactory(module, contextProvider, gsonProvider);
  }

  public static SettingsHelper proxyProvideSettingsHelper(AlchemyModule instance, Context context,
      Gson gson) {
    // A null helper from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSettingsHelper(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
