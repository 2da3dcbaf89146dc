/*
 * Builds an OnboardingPresenter by resolving an OnboardingView, OnboardingInteractor and
 * UserAccountInteractor and passing them to OnboardingModule.providesOnboardingPresenter. It needs
 * the same two interactor types as the features presenter factory but a different view type, and
 * calls a different module method. Control runs from get() through provideInstance, which resolves
 * the providers, to the proxy, which calls the module and rejects null. The state is the module
 * plus three providers held in final fields, and no result is kept between calls.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.OnboardingInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingPresenter;
import za.co.immedia.alchemy.ui.onboarding.interfaces.OnboardingView;

public final class OnboardingModule_ProvidesOnboardingPresenterFactory implements Factory<OnboardingPresenter> {
  /**
   * Module that constructs the presenter; holding it here lets one module instance serve every
   * get() call on this factory.
   */
  private final OnboardingModule module;

  private final Provider<OnboardingView> onboardingViewProvider;

  private final Provider<OnboardingInteractor> onboardingInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public OnboardingModule_ProvidesOnboardingPresenterFactory(
      OnboardingModule module,
      Provider<OnboardingView> onboardingViewProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.onboardingViewProvider = onboardingViewProvider;
    this.onboardingInteractorProvider = onboardingInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public OnboardingPresenter get() {
    // Each call goes through the full chain again; two calls mean two queries of each provider and
    // two module calls.
    return provideInstance(module, onboardingViewProvider, onboardingInteractorProvider, userAccountInteractorProvider);
  }

  public static OnboardingPresenter provideInstance(OnboardingModule module,
      Provider<OnboardingView> onboardingViewProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Argument evaluation is left to right, so the view is obtained before either interactor;
    // provider results are not null-checked before the module call.
    return proxyProvidesOnboardingPresenter(module, onboardingViewProvider.get(), onboardingInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static OnboardingModule_ProvidesOnboardingPresenterFactory create(
      OnboardingModule module,
      Provider<OnboardingView> onboardingViewProvider,
      Provider<OnboardingInteractor> onboardingInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Gives the same object the constructor would; the factory does not check its arguments, so a
    // null provider fails only later, inside get().
    return new OnboardingModule_ProvidesOnboardingPresenterFactory(module, onboardingViewProvider, onboardingInteractorProvider, userAccountInteractorProvider);
  }

  public static OnboardingPresenter proxyProvidesOnboardingPresenter(OnboardingModule instance,
      OnboardingView onboardingView, OnboardingInteractor onboardingInteractor,
      UserAccountInteractor userAccountInteractor) {
    // checkNotNull turns a null presenter from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providesOnboardingPresenter(onboardingView, onboardingInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
