/*
 * Builds a PodcastPresenter from six dependencies: an Android Context, a SettingsHelper,
 * SharedPreferences, a PodcastView, a PodcastInteractor and a Gson instance, each taken from its
 * own provider only when a presenter is requested. get() forwards the stored providers to
 * provideInstance, which resolves them all and hands the plain values to
 * proxyProvidePodcastPresenter. That method calls PodcastModule.providePodcastPresenter and
 * rejects a null result. The factory holds no presenter between calls, so each get() resolves all
 * six providers afresh and runs the module method again.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.PodcastInteractor;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastPresenter;
import za.co.immedia.alchemy.ui.podcast.interfaces.PodcastView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class PodcastModule_ProvidePodcastPresenterFactory implements Factory<PodcastPresenter> {
  /**
   * Module instance whose providePodcastPresenter receives the resolved values; shared by all
   * calls on this factory.
   */
  private final PodcastModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PodcastView> podcastViewProvider;

  private final Provider<PodcastInteractor> podcastInteractorProvider;

  private final Provider<Gson> gsonProvider;

  public PodcastModule_ProvidePodcastPresenterFactory(PodcastModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PodcastView> podcastViewProvider,
      Provider<PodcastInteractor> podcastInteractorProvider, Provider<Gson> gsonProvider) {
    // The constructor only keeps references; none of the six providers is called here, so creating
    // the factory has no side effects on settings, preferences or the view.
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsHelperProvider = settingsHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.podcastViewProvider = podcastViewProvider;
    this.podcastInteractorProvider = podcastInteractorProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PodcastPresenter get() {
    // Passes providers rather than values so that resolution happens inside provideInstance, once
    // per call.
    return provideInstance(module, contextProvider, settingsHelperProvider, sharedPreferencesProvider, podcastViewProvider, podcastInteractorProvider, gsonProvider);
  }

  public static PodcastPresenter provideInstance(PodcastModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PodcastView> podcastViewProvider,
      Provider<PodcastInteractor> podcastInteractorProvider, Provider<Gson> gsonProvider) {
    // Providers are resolved in parameter order: context, settings helper, shared preferences,
    // view, interactor, then Gson; an exception from one leaves every later provider uncalled and
    // no presenter is built.
    return proxyProvidePodcastPresenter(module, contextProvider.get(), settingsHelperProvider.get(), sharedPreferencesProvider.get(), podcastViewProvider.get(), podcastInteractorProvider.get(), gsonProvider.get());
  }

  public static PodcastModule_ProvidePodcastPresenterFactory create(PodcastModule module,
      Provider<Context> contextProvider, Provider<SettingsHelper> settingsHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PodcastView> podcastViewProvider,
      Provider<PodcastInteractor> podcastInteractorProvider, Provider<Gson> gsonProvider) {
    // Static counterpart of the constructor, taking the same seven arguments in the same order.
    return new PodcastModule_ProvidePodcastPresenterFactory(module, contextProvider, settingsHelperProvider, sharedPreferencesProvider, podcastViewProvider, podcastInteractorProvider, gsonProvider);
  }

  public static PodcastPresenter proxyProvidePodcastPresenter(PodcastModule instance,
      Context context, SettingsHelper settingsHelper, SharedPreferences sharedPreferences,
      PodcastView podcastView, PodcastInteractor podcastInteractor, Gson gson) {
    // Throws a NullPointerException with this message when the module returns null, so callers of
    // get() never see a null presenter.
    return Preconditions.checkNotNull(instance.providePodcastPresenter(context, settingsHelper, sharedPreferences, podcastView, podcastInteractor, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
