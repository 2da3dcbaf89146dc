/*
 * Binds the report detail listener for injection: it asks the presenter provider for a
 * ReportDetailPresenterImpl and passes it to the module's
 * provideGlobalLabsReportDetailInteractorListener. The presenter is fetched on every get(), so
 * whether it is shared depends on that provider's scope, not on this factory.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailInteractorListener;

/**
 * Dagger factory binding a ReportDetailPresenterImpl as the report detail listener.
 */
public final class AlchemyGloballabsModule_ProvideGlobalLabsReportDetailInteractorListenerFactory implements Factory<GlobalLabsReportDetailInteractorListener> {
  private final AlchemyGloballabsModule module;

  /**
   * Resolved lazily, only when get or provideInstance runs, not when the factory is created.
   */
  private final Provider<ReportDetailPresenterImpl> reportDetailPresenterProvider;

  public AlchemyGloballabsModule_ProvideGlobalLabsReportDetailInteractorListenerFactory(AlchemyGloballabsModule module, Provider<ReportDetailPresenterImpl> reportDetailPresenterProvider) {
    this.module = module;
    this.reportDetailPresenterProvider = reportDetailPresenterProvider;
  }

  @Override
  public GlobalLabsReportDetailInteractorListener get() {
    return provideInstance(module, reportDetailPresenterProvider);
  }

  public static GlobalLabsReportDetailInteractorListener provideInstance(AlchemyGloballabsModule module, Provider<ReportDetailPresenterImpl> reportDetailPresenterProvider) {
    // The presenter is obtained before the module method runs, so any failure in building it
    // surfaces here.
    return proxyProvideGlobalLabsReportDetailInteractorListener(module, reportDetailPresenterProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideGlobalLabsReportDetailInteractorListenerFactory create(AlchemyGloballabsModule module, Provider<ReportDetailPresenterImpl> reportDetailPresenterProvider) {
    return new AlchemyGloballabsModule_ProvideGlobalLabsReportDetailInteractorListenerFactory(module, reportDetailPresenterProvider);
  }

  public static GlobalLabsReportDetailInteractorListener proxyProvideGlobalLabsReportDetailInteractorListener(AlchemyGloballabsModule instance, ReportDetailPresenterImpl reportDetailPresenter) {
    // A null result from the module is rejected with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideGlobalLabsReportDetailInteractorListener(reportDetailPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
