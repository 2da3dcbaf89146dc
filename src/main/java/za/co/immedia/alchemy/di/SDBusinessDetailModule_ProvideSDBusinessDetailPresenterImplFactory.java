/*
 * Builds the detail presenter from an interactor Provider, Gson, a settings helper and a resource
 * helper, holding a Provider for each alongside the module. On each get() the last three are
 * resolved to values, while the interactor Provider is passed on untouched; the module's
 * provideSDBusinessDetailPresenterImpl then adds the view and tracker it holds. Leaving the
 * interactor unresolved lets the presenter exist before the interactor, whose listener is this
 * same presenter. Resolving it here would ask for the presenter while it is still being built. A
 * null result ends in a NullPointerException from checkNotNull.
 */
package za.co.immedia.alchemy.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailPresenterImpl;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Dagger factory for the detail presenter; the module receives the interactor provider itself.
 */
public final class SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory implements Factory<SDBusinessDetailPresenterImpl> {
  private final SDBusinessDetailModule module;

  /**
   * The only Provider in this class that is never called; the presenter decides when the
   * interactor is built.
   */
  private final Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider, Provider<Gson> gsonProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.module = module;
    this.sdBusinessDetailInteractorProvider = sdBusinessDetailInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public SDBusinessDetailPresenterImpl get() {
    return provideInstance(module, sdBusinessDetailInteractorProvider, gsonProvider, settingsHelperProvider, resourceHelperProvider);
  }

  public static SDBusinessDetailPresenterImpl provideInstance(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider, Provider<Gson> gsonProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // Gson, the settings helper and the resource helper are fetched from their Providers on every
    // call, so this factory keeps no instances between calls.
    return proxyProvideSDBusinessDetailPresenterImpl(module, sdBusinessDetailInteractorProvider, gsonProvider.get(), settingsHelperProvider.get(), resourceHelperProvider.get());
  }

  public static SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory create(SDBusinessDetailModule module, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractorProvider, Provider<Gson> gsonProvider, Provider<SettingsHelper> settingsHelperProvider, Provider<ResourceHelper> resourceHelperProvider) {
    return new SDBusinessDetailModule_ProvideSDBusinessDetailPresenterImplFactory(module, sdBusinessDetailInteractorProvider, gsonProvider, settingsHelperProvider, resourceHelperProvider);
  }

  /**
   * The interactor stays a Provider even in this direct-call form, so a caller must supply a
   * Provider rather than a built interactor.
   */
  public static SDBusinessDetailPresenterImpl proxyProvideSDBusinessDetailPresenterImpl(SDBusinessDetailModule instance, Provider<SDBusinessDetailInteractor> sdBusinessDetailInteractor, Gson gson, SettingsHelper settingsHelper, ResourceHelper resourceHelper) {
    return Preconditions.checkNotNull(instance.provideSDBusinessDetailPresenterImpl(sdBusinessDetailInteractor, gson, settingsHelper, resourceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
