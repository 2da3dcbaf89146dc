/*
 * Supplies a PanicButtonPresenter by resolving a PanicButtonInteractor, UserAccountInteractor,
 * CompositeSubscription and AnalyticsTracker and passing them to
 * PanicButtonModule.providesPanicButtonPresenter. Unlike the other presenter factories here, it
 * takes no view provider, so the presenter gets no view from this class. get() passes the final
 * fields to provideInstance, which resolves the four providers in order, and the proxy calls the
 * module and rejects null. Each get() repeats the whole chain and keeps nothing between calls, so
 * presenter reuse depends on the module method and the providers.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonPresenter;
import za.co.immedia.android.analytics.AnalyticsTracker;

public final class PanicButtonModule_ProvidesPanicButtonPresenterFactory implements Factory<PanicButtonPresenter> {
  private final PanicButtonModule module;

  /**
   * Interactor passed as the first module argument; its lookup happens before every other
   * dependency.
   */
  private final Provider<PanicButtonInteractor> panicButtonInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * RxJava CompositeSubscription container handed to the presenter; whether it is shared with
   * other objects is up to this provider.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  /**
   * Analytics tracker provider; its m prefix carries through to the constructor, create() and
   * proxy parameters.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  public PanicButtonModule_ProvidesPanicButtonPresenterFactory(
      PanicButtonModule module,
      Provider<PanicButtonInteractor> panicButtonInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    this.module = module;
    this.panicButtonInteractorProvider = panicButtonInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.compositeSubscriptionProvider = compositeSubscriptionProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  @Override
  public PanicButtonPresenter get() {
    // Forwards the stored providers unchanged; two calls mean two module calls and two lookups of
    // each provider.
    return provideInstance(module, panicButtonInteractorProvider, userAccountInteractorProvider, compositeSubscriptionProvider, mAnalyticsTrackerProvider);
  }

  public static PanicButtonPresenter provideInstance(PanicButtonModule module,
      Provider<PanicButtonInteractor> panicButtonInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    // Arguments are evaluated left to right, so the analytics tracker is resolved last; if an
    // earlier provider throws, it is never queried.
    return proxyProvidesPanicButtonPresenter(module, panicButtonInteractorProvider.get(), userAccountInteractorProvider.get(), compositeSubscriptionProvider.get(), mAnalyticsTrackerProvider.get());
  }

  public static PanicButtonModule_ProvidesPanicButtonPresenterFactory create(
      PanicButtonModule module,
      Provider<PanicButtonInteractor> panicButtonInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    // Same result as the constructor; the arguments are not validated, so a null provider only
    // fails once get() reaches it.
    return new PanicButtonModule_ProvidesPanicButtonPresenterFactory(module, panicButtonInteractorProvider, userAccountInteractorProvider, compositeSubscriptionProvider, mAnalyticsTrackerProvider);
  }

  public static PanicButtonPresenter proxyProvidesPanicButtonPresenter(PanicButtonModule instance,
      PanicButtonInteractor panicButtonInteractor,
      UserAccountInteractor userAccountInteractor,
      CompositeSubscription compositeSubscription,
      AnalyticsTracker mAnalyticsTracker) {
    // checkNotNull turns a null presenter into a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.providesPanicButtonPresenter(panicButtonInteractor, userAccountInteractor, compositeSubscription, mAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
