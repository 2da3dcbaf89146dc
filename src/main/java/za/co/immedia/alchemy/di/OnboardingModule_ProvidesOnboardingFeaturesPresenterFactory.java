/*
 * Produces an OnboardingFeaturesPresenter by pulling an OnboardingFeaturesView,
 * OnboardingInteractor and UserAccountInteractor from providers and passing them to
 * OnboardingModule.providesOnboardingFeaturesPresenter. get() passes the stored fields to
 * provideInstance, which resolves the providers in that order, and the proxy calls the module and
 * refuses a null result. The module and three providers are final and set once, by the constructor
 * or by the static create(), which does the same thing. Each get() repeats the lookups and the
 * module call, so any reuse of a presenter has to happen inside the module method or the
 * providers.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.OnboardingInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesPresenter;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesView;

public final class OnboardingModule_ProvidesOnboardingFeaturesPresenterFactory implements Factory<OnboardingFeaturesPresenter> {
  /**
   * Target of the final call; it must not be null when get() runs, or the proxy call throws a
   * NullPointerException.
   */
  private final OnboardingModule module;

  private final Provider<OnboardingFeaturesView> onboardingFeaturesViewProvider;

  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public OnboardingModule_ProvidesOnboardingFeaturesPresenterFactory(
      OnboardingModule module,
      Provider<OnboardingFeaturesView> onboardingFeaturesViewProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.onboardingFeaturesViewProvider = onboardingFeaturesViewProvider;
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public OnboardingFeaturesPresenter get() {
    // Same argument order as the constructor; the fields never change, so repeated calls rebuild
    // from the same providers.
    return provideInstance(module, onboardingFeaturesViewProvider, onboardingInteractorProvider, userAccountInteractorProvider);
  }

  public static OnboardingFeaturesPresenter provideInstance(OnboardingModule module,
      Provider<OnboardingFeaturesView> onboardingFeaturesViewProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Providers are queried left to right (view, then onboarding interactor, then user account
    // interactor); an exception from one skips the rest and the module call.
    return proxyProvidesOnboardingFeaturesPresenter(module, onboardingFeaturesViewProvider.get(), onboardingInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  /**
   * Static alternative to the constructor with the same arguments and the same result; no
   * arguments are checked here.
   */
  public static OnboardingModule_ProvidesOnboardingFeaturesPresenterFactory create(
      OnboardingModule module,
      Provider<OnboardingFeaturesView> onboardingFeaturesViewProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new OnboardingModule_ProvidesOnboardingFeaturesPresenterFactory(module, onboardingFeaturesViewProvider, onboardingInteractorProvider, userAccountInteractorProvider);
  }

  public static OnboardingFeaturesPresenter proxyProvidesOnboardingFeaturesPresenter(
      OnboardingModule instance, OnboardingFeaturesView onboardingFeaturesView,
      OnboardingInteractor onboardingInteractor,
      UserAccountInteractor userAccountInteractor) {
    // Only the module's return value is null-checked; a null there throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.providesOnboardingFeaturesPresenter(onboardingFeaturesView, onboardingInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
