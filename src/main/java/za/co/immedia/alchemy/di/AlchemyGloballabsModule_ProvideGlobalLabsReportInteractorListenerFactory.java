/*
 * Binds the recent-reports listener by passing a ReportsPresenterImpl from its provider to the
 * module's provideGlobalLabsReportInteractorListener. Each get() asks the provider again, so any
 * sharing of the presenter comes from that provider's scope.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportInteractorListener;

/**
 * Dagger factory binding a ReportsPresenterImpl as the recent-reports listener.
 */
public final class AlchemyGloballabsModule_ProvideGlobalLabsReportInteractorListenerFactory implements Factory<GlobalLabsReportInteractorListener> {
  private final AlchemyGloballabsModule module;

  /**
   * Held unresolved until get is called.
   */
  private final Provider<ReportsPresenterImpl> reportsPresenterProvider;

  public AlchemyGloballabsModule_ProvideGlobalLabsReportInteractorListenerFactory(AlchemyGloballabsModule module, Provider<ReportsPresenterImpl> reportsPresenterProvider) {
    this.module = module;
    this.reportsPresenterProvider = reportsPresenterProvider;
  }

  @Override
  public GlobalLabsReportInteractorListener get() {
    return provideInstance(module, reportsPresenterProvider);
  }

  public static GlobalLabsReportInteractorListener provideInstance(AlchemyGloballabsModule module, Provider<ReportsPresenterImpl> reportsPresenterProvider) {
    // create only stores the module and the provider; the presenter is obtained here, on each
    // call.
    return proxyProvideGlobalLabsReportInteractorListener(module, reportsPresenterProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideGlobalLabsReportInteractorListenerFactory create(AlchemyGloballabsModule module, Provider<ReportsPresenterImpl> reportsPresenterProvider) {
    return new AlchemyGloballabsModule_ProvideGlobalLabsReportInteractorListenerFactory(module, reportsPresenterProvider);
  }

  public static GlobalLabsReportInteractorListener proxyProvideGlobalLabsReportInteractorListener(AlchemyGloballabsModule instance, ReportsPresenterImpl reportsPresenter) {
    // A null result throws a NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideGlobalLabsReportInteractorListener(reportsPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
