/*
 * Binds a ReportsHistoryPresenterImpl as a GlobalLabsReportHistoryInteractorListener by passing it
 * to the module's providesGlobalLabsInteractorListener. The result has the listener type that the
 * interactor factory in this package takes as its second argument. Each get() resolves the
 * presenter and calls the module through the proxy, which throws a NullPointerException if the
 * module returns null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportHistoryInteractorListener;

/**
 * Dagger factory binding a ReportsHistoryPresenterImpl as the report history listener.
 */
public final class AlchemyGloballabsModule_ProvidesGlobalLabsInteractorListenerFactory implements Factory<GlobalLabsReportHistoryInteractorListener> {
  private final AlchemyGloballabsModule module;

  /**
   * Resolved on each get(); whether the listener is the same object a screen already uses depends
   * on this provider's binding, not on this class.
   */
  private final Provider<ReportsHistoryPresenterImpl> reportsHistoryPresenterProvider;

  public AlchemyGloballabsModule_ProvidesGlobalLabsInteractorListenerFactory(AlchemyGloballabsModule module, Provider<ReportsHistoryPresenterImpl> reportsHistoryPresenterProvider) {
    this.module = module;
    this.reportsHistoryPresenterProvider = reportsHistoryPresenterProvider;
  }

  @Override
  public GlobalLabsReportHistoryInteractorListener get() {
    return provideInstance(module, reportsHistoryPresenterProvider);
  }

  public static GlobalLabsReportHistoryInteractorListener provideInstance(AlchemyGloballabsModule module, Provider<ReportsHistoryPresenterImpl> reportsHistoryPresenterProvider) {
    return proxyProvidesGlobalLabsInteractorListener(module, reportsHistoryPresenterProvider.get());
  }

  public static AlchemyGloballabsModule_ProvidesGlobalLabsInteractorListenerFactory create(AlchemyGloballabsModule module, Provider<ReportsHistoryPresenterImpl> reportsHistoryPresenterProvider) {
    // Only stores references; no presenter is resolved until get() runs.
    return new AlchemyGloballabsModule_ProvidesGlobalLabsInteractorListenerFactory(module, reportsHistoryPresenterProvider);
  }

  public static GlobalLabsReportHistoryInteractorListener proxyProvidesGlobalLabsInteractorListener(AlchemyGloballabsModule instance, ReportsHistoryPresenterImpl reportsHistoryPresenter) {
    return Preconditions.checkNotNull(instance.providesGlobalLabsInteractorListener(reportsHistoryPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
