/*
 * Builds an SDListingsAdapter from an SDListingsAdapterListener, a ResourceHelper, a
 * SettingsHelper and a Gson instance, each taken from its own provider when an adapter is
 * requested. get() passes the stored providers to provideInstance, which resolves all four and
 * hands the values to proxyProvideSDListingsAdapter. That method calls
 * SDListingsModule.provideSDListingsAdapter and rejects a null result. No adapter is kept between
 * calls, so every get() resolves the providers again and runs the module method again.
 */
package za.co.immedia.alchemy.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.adapters.SDListingsAdapter;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsAdapterListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class SDListingsModule_ProvideSDListingsAdapterFactory implements Factory<SDListingsAdapter> {
  /**
   * Module instance whose provideSDListingsAdapter constructs the adapter.
   */
  private final SDListingsModule module;

  private final Provider<SDListingsAdapterListener> sdListingsAdapterListenerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  private final Provider<Gson> gsonProvider;

  public SDListingsModule_ProvideSDListingsAdapterFactory(SDListingsModule module,
      Provider<SDListingsAdapterListener> sdListingsAdapterListenerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SettingsHelper> settingsHelperProvider, Provider<Gson> gsonProvider) {
    // Only keeps the providers; the listener, helpers and Gson are requested later, inside get().
    this.module = module;
    this.sdListingsAdapterListenerProvider = sdListingsAdapterListenerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SDListingsAdapter get() {
    // Forwards the providers so that each call to get() resolves them exactly once.
    return provideInstance(module, sdListingsAdapterListenerProvider, resourceHelperProvider, settingsHelperProvider, gsonProvider);
  }

  public static SDListingsAdapter provideInstance(SDListingsModule module,
      Provider<SDListingsAdapterListener> sdListingsAdapterListenerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SettingsHelper> settingsHelperProvider, Provider<Gson> gsonProvider) {
    // Resolution follows argument order: listener, resource helper, settings helper, then Gson; if
    // one throws, the rest are never called and no adapter is built.
    return proxyProvideSDListingsAdapter(module, sdListingsAdapterListenerProvider.get(), resourceHelperProvider.get(), settingsHelperProvider.get(), gsonProvider.get());
  }

  public static SDListingsModule_ProvideSDListingsAdapterFactory create(SDListingsModule module,
      Provider<SDListingsAdapterListener> sdListingsAdapterListenerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SettingsHelper> settingsHelperProvider, Provider<Gson> gsonProvider) {
    // Static alternative to the constructor taking the same four providers in the same order.
    return new SDListingsModule_ProvideSDListingsAdapterFactory(module, sdListingsAdapterListenerProvider, resourceHelperProvider, settingsHelperProvider, gsonProvider);
  }

  public static SDListingsAdapter proxyProvideSDListingsAdapter(SDListingsModule instance,
      SDListingsAdapterListener sdListingsAdapterListener, ResourceHelper resourceHelper,
      SettingsHelper settingsHelper, Gson gson) {
    // The module must return a non-null adapter; a null becomes a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideSDListingsAdapter(sdListingsAdapterListener, resourceHelper, settingsHelper, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
