/*
 * Builds a CompetitionPresenter on demand by passing four resolved dependencies, along with the
 * held CompetitionModule, to the module's providesCompetitionPresenter method. The constructor and
 * create only store the module and providers. get() forwards them to the static provideInstance,
 * which pulls one value from each provider in a fixed order. Those values go to the static proxy
 * method, which rejects a null result from the module.
 */
package za.co.immedia.alchemy.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.CompetitionInteractor;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionPresenter;
import za.co.immedia.alchemy.ui.competition.interfaces.CompetitionView;

public final class CompetitionModule_ProvidesCompetitionPresenterFactory implements Factory<CompetitionPresenter> {
  /**
   * This is the receiver of every providesCompetitionPresenter call, so a null module fails with a
   * NullPointerException on the first get(), not at construction.
   */
  private final CompetitionModule module;

  /**
   * The providers are stored unresolved and called again on every get(). Whether repeated builds
   * share the same view, interactor, preferences or Gson depends on how each provider is bound.
   */
  private final Provider<CompetitionView> competitionViewProvider;

  private final Provider<CompetitionInteractor> competitionInteractorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public CompetitionModule_ProvidesCompetitionPresenterFactory(CompetitionModule module,
      Provider<CompetitionView> competitionViewProvider,
      Provider<CompetitionInteractor> competitionInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.competitionViewProvider = competitionViewProvider;
    this.competitionInteractorProvider = competitionInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CompetitionPresenter get() {
    return provideInstance(module, competitionViewProvider, competitionInteractorProvider, sharedPreferencesProvider, gsonProvider);
  }

  public static CompetitionPresenter provideInstance(CompetitionModule module,
      Provider<CompetitionView> competitionViewProvider,
      Provider<CompetitionInteractor> competitionInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    // The providers are called in argument order: view, interactor, SharedPreferences, then Gson.
    // If any of them throws, the build stops before the module is reached.
    return proxyProvidesCompetitionPresenter(module, competitionViewProvider.get(), competitionInteractorProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static CompetitionModule_ProvidesCompetitionPresenterFactory create(
      CompetitionModule module, Provider<CompetitionView> competitionViewProvider,
      Provider<CompetitionInteractor> competitionInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    // Only stores its arguments; no provider is touched until get() runs.
    return new CompetitionModule_ProvidesCompetitionPresenterFactory(module, competitionViewProvider, competitionInteractorProvider, sharedPreferencesProvider, gsonProvider);
  }

  public static CompetitionPresenter proxyProvidesCompetitionPresenter(CompetitionModule instance,
      CompetitionView competitionView, CompetitionInteractor competitionInteractor,
      SharedPreferences sharedPreferences, Gson gson) {
    // Takes values that are already resolved, so it can be called without providers.
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so get() never hands out null.
    return Preconditions.checkNotNull(instance.providesCompetitionPresenter(competitionView, competitionInteractor, sharedPreferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
