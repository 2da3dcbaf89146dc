/*
 * Assembles a GlobalLabsInteractor from a GlobalLabsNetworkManager, three listener objects and a
 * CompositeSubscription provider by calling the module's providesGlobalLabsInteractor. get()
 * passes all five providers to provideInstance, which resolves the network manager and the three
 * listeners in that order. The CompositeSubscription provider is forwarded untouched, so the
 * module draws subscriptions from it when it chooses. The proxy then checks the module's result
 * for null. No field changes after construction and nothing is cached, so every get() resolves the
 * four dependencies again and calls the module again.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailInteractorListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportHistoryInteractorListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportInteractorListener;

/**
 * Dagger factory for the GlobalLabs interactor; each get() builds its three listener presenters anew.
 */
public final class AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory implements Factory<GlobalLabsInteractor> {
  private final AlchemyGloballabsModule module;

  private final Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider;

  /**
   * Supplies the report history listener; its field name differs from its type, but it is the
   * second argument in every call chain in this class.
   */
  private final Provider<GlobalLabsReportHistoryInteractorListener> globalLabsReportInteractProvider;

  /**
   * Supplies the detail listener, the third argument in every call chain here.
   */
  private final Provider<GlobalLabsReportDetailInteractorListener> mGlobalLabsReportDetailInteractorListenerProvider;

  /**
   * Supplies the report listener, the fourth argument in every call chain here.
   */
  private final Provider<GlobalLabsReportInteractorListener> mGlobalLabsReportInteractorListenerProvider;

  /**
   * Held as a Provider all the way into the module; this class never calls get() on it.
   */
  private final Provider<CompositeSubscription> compositeSubscriptionProviderProvider;

  /**
   * The constructor, create and provideInstance all take the five providers by position in the
   * same order, so their parameter lists must stay aligned.
   */
  public AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory(AlchemyGloballabsModule module, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<GlobalLabsReportHistoryInteractorListener> globalLabsReportInteractProvider, Provider<GlobalLabsReportDetailInteractorListener> mGlobalLabsReportDetailInteractorListenerProvider, Provider<GlobalLabsReportInteractorListener> mGlobalLabsReportInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProviderProvider) {
    this.module = module;
    this.globalLabsNetworkManagerProvider = globalLabsNetworkManagerProvider;
    this.globalLabsReportInteractProvider = globalLabsReportInteractProvider;
    this.mGlobalLabsReportDetailInteractorListenerProvider = mGlobalLabsReportDetailInteractorListenerProvider;
    this.mGlobalLabsReportInteractorListenerProvider = mGlobalLabsReportInteractorListenerProvider;
    this.compositeSubscriptionProviderProvider = compositeSubscriptionProviderProvider;
  }

  @Override
  public GlobalLabsInteractor get() {
    return provideInstance(module, globalLabsNetworkManagerProvider, globalLabsReportInteractProvider, mGlobalLabsReportDetailInteractorListenerProvider, mGlobalLabsReportInteractorListenerProvider, compositeSubscriptionProviderProvider);
  }

  public static GlobalLabsInteractor provideInstance(AlchemyGloballabsModule module, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<GlobalLabsReportHistoryInteractorListener> globalLabsReportInteractProvider, Provider<GlobalLabsReportDetailInteractorListener> mGlobalLabsReportDetailInteractorListenerProvider, Provider<GlobalLabsReportInteractorListener> mGlobalLabsReportInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProviderProvider) {
    // Java evaluates these arguments left to right: network manager, history listener, detail
    // listener, report listener. If any of those get() calls throws, the later ones are skipped
    // and the module is never reached.
    return proxyProvidesGlobalLabsInteractor(module, globalLabsNetworkManagerProvider.get(), globalLabsReportInteractProvider.get(), mGlobalLabsReportDetailInteractorListenerProvider.get(), mGlobalLabsReportInteractorListenerProvider.get(), compositeSubscriptionProviderProvider);
  }

  public static AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory create(AlchemyGloballabsModule module, Provider<GlobalLabsNetworkManager> globalLabsNetworkManagerProvider, Provider<GlobalLabsReportHistoryInteractorListener> globalLabsReportInteractProvider, Provider<GlobalLabsReportDetailInteractorListener> mGlobalLabsReportDetailInteractorListenerProvider, Provider<GlobalLabsReportInteractorListener> mGlobalLabsReportInteractorListenerProvider, Provider<CompositeSubscription> compositeSubscriptionProviderProvider) {
    return new AlchemyGloballabsModule_ProvidesGlobalLabsInteractorFactory(module, globalLabsNetworkManagerProvider, globalLabsReportInteractProvider, mGlobalLabsReportDetailInteractorListenerProvider, mGlobalLabsReportInteractorListenerProvider, compositeSubscriptionProviderProvider);
  }

  /**
   * The manager and the three listeners arrive already resolved, while the CompositeSubscription
   * still comes as a Provider. This method is static, so code that already holds those values can
   * call the module method through it without a factory.
   */
  public static GlobalLabsInteractor proxyProvidesGlobalLabsInteractor(AlchemyGloballabsModule instance, GlobalLabsNetworkManager globalLabsNetworkManager, GlobalLabsReportHistoryInteractorListener globalLabsReportInteract, GlobalLabsReportDetailInteractorListener mGlobalLabsReportDetailInteractorListener, GlobalLabsReportInteractorListener mGlobalLabsReportInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider) {
    return Preconditions.checkNotNull(instance.providesGlobalLabsInteractor(globalLabsNetworkManager, globalLabsReportInteract, mGlobalLabsReportDetailInteractorListener, mGlobalLabsReportInteractorListener, compositeSubscriptionProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
