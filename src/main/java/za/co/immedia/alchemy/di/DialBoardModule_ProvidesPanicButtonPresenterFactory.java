/*
 * Produces a PanicButtonPresenter from the held DialBoardModule by resolving a
 * PanicButtonInteractor, a UserAccountInteractor, an RxJava CompositeSubscription and an
 * AnalyticsTracker. These four values are passed to providesPanicButtonPresenter. get() routes the
 * stored providers through the static provideInstance, which resolves them once per build. The
 * static proxy makes the module call and turns a null result into an exception. No view is among
 * the inputs, so the presenter is built from interactors, a subscription container and a tracker
 * alone.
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

public final class DialBoardModule_ProvidesPanicButtonPresenterFactory implements Factory<PanicButtonPresenter> {
  /**
   * Shared receiver for every build. A null here only fails when get() reaches
   * providesPanicButtonPresenter.
   */
  private final DialBoardModule module;

  private final Provider<PanicButtonInteractor> panicButtonInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Called afresh on each get(). Whether two presenters end up sharing one CompositeSubscription,
   * and so share its unsubscribe behaviour, depends on how this provider is bound.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProvider;

  /**
   * Kept under its m-prefixed name throughout, including the proxy parameter, so it lines up with
   * the module method's argument.
   */
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  public DialBoardModule_ProvidesPanicButtonPresenterFactory(DialBoardModule module,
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
    return provideInstance(module, panicButtonInteractorProvider, userAccountInteractorProvider, compositeSubscriptionProvider, mAnalyticsTrackerProvider);
  }

  public static PanicButtonPresenter provideInstance(DialBoardModule module,
      Provider<PanicButtonInteractor> panicButtonInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    // The providers resolve in argument order: PanicButtonInteractor, UserAccountInteractor,
    // CompositeSubscription, then AnalyticsTracker. If one throws, the rest are skipped and the
    // module is never called.
    return proxyProvidesPanicButtonPresenter(module, panicButtonInteractorProvider.get(), userAccountInteractorProvider.get(), compositeSubscriptionProvider.get(), mAnalyticsTrackerProvider.get());
  }

  public static DialBoardModule_ProvidesPanicButtonPresenterFactory create(
      DialBoardModule module, Provider<PanicButtonInteractor> panicButtonInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<CompositeSubscription> compositeSubscriptionProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider) {
    // Stores the arguments unchanged; no dependency is resolved until get().
    return new DialBoardModule_ProvidesPanicButtonPresenterFactory(module, panicButtonInteractorProvider, userAccountInteractorProvider, compositeSubscriptionProvider, mAnalyticsTrackerProvider);
  }

  public static PanicButtonPresenter proxyProvidesPanicButtonPresenter(DialBoardModule instance,
      PanicButtonInteractor panicButtonInteractor,
      UserAccountInteractor userAccountInteractor,
      CompositeSubscription compositeSubscription, AnalyticsTracker mAnalyticsTracker) {
    // Accepts values that are already resolved, so callers with concrete objects can bypass the
    // providers. Preconditions.checkNotNull raises a NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(instance.providesPanicButtonPresenter(panicButtonInteractor, userAccountInteractor, compositeSubscription, mAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
