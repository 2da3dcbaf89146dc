/*
 * Builds a LoginPresenter on request by taking a LoginView, LoginInteractor, UserAccountInteractor
 * and AnalyticsTracker from their providers and passing them to
 * LoginModule.providesLoginPresenter. Calls run get() → provideInstance →
 * proxyProvidesLoginPresenter: the first step passes the stored fields, the second resolves each
 * provider, and the third calls the module and checks its result. The two static methods can be
 * called directly by code that holds the providers or the resolved values, with no factory object.
 * Nothing is cached here, so each get() queries every provider again and calls the module method
 * again.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class LoginModule_ProvidesLoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * Module whose providesLoginPresenter does the real construction; a null module is not rejected
   * here and only fails with a NullPointerException once get() reaches the proxy call.
   */
  private final LoginModule module;

  private final Provider<LoginView> logInViewProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public LoginModule_ProvidesLoginPresenterFactory(
      LoginModule module,
      Provider<LoginView> logInViewProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.logInViewProvider = logInViewProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Hands the final fields straight through, so a factory built once gives the same wiring on
    // every call; two get() calls mean two module calls.
    return provideInstance(module, logInViewProvider, loginInteractorProvider, userAccountInteractorProvider, analyticsTrackerProvider);
  }

  public static LoginPresenter provideInstance(LoginModule module,
      Provider<LoginView> logInViewProvider, Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Java evaluates arguments left to right, so the view provider is queried first and the
    // analytics provider last; if any provider throws, the later providers are not queried and the
    // module is not called.
    return proxyProvidesLoginPresenter(module, logInViewProvider.get(), loginInteractorProvider.get(), userAccountInteractorProvider.get(), analyticsTrackerProvider.get());
  }

  public static LoginModule_ProvidesLoginPresenterFactory create(
      LoginModule module,
      Provider<LoginView> logInViewProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LoginModule_ProvidesLoginPresenterFactory(module, logInViewProvider, loginInteractorProvider, userAccountInteractorProvider, analyticsTrackerProvider);
  }

  public static LoginPresenter proxyProvidesLoginPresenter(LoginModule instance,
      LoginView logInView, LoginInteractor loginInteractor,
      UserAccountInteractor userAccountInteractor, AnalyticsTracker analyticsTracker) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so callers of get() never receive a null presenter.
    return Preconditions.checkNotNull(instance.providesLoginPresenter(logInView, loginInteractor, userAccountInteractor, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
