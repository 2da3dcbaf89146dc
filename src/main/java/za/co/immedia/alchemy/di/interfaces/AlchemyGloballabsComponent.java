/*
 * Declares the graph for the GlobalLabs reports screens: the patient search and report history
 * activities, the report detail activity and the report listing fragment are filled from
 * AlchemyModule plus AlchemyGloballabsModule. It carries no scope, and its builder must still be
 * handed the AlchemyComponent it depends on.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment;
import za.co.immedia.alchemy.ui.search.PatientSearchActivity;

/**
 * The GlobalLabs (medical reports) screens' component. Which AlchemyGloballabsModule constructor
 * the caller uses decides which view the presenters get.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, AlchemyGloballabsModule.class})
public interface AlchemyGloballabsComponent {

    void inject(PatientSearchActivity patientSearchActivity);

    void inject(PatientReportHistoryActivity patientReportHistoryActivity);

    void inject(ReportDetailActivity reportDetailActivity);

    void inject(ReportListingFragment reportListingFragment);
}
