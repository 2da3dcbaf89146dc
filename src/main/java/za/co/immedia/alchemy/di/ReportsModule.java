package za.co.immedia.alchemy.di;

import android.widget.EditText;

import dagger.Provides;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView;
import za.co.immedia.alchemy.utils.ResourceHelper;

/**
 * The report detail presenter for a given ReportDetailView. AlchemyGloballabsModule binds the same
 * type, so never put both modules in one component.
 */
@dagger.Module
public class ReportsModule {

    private final ReportDetailView mReportDetailView;

    public ReportsModule(ReportDetailView reportDetailView) {
        mReportDetailView = reportDetailView;
    }

    /**
     * The interactor stays a Provider: building it needs this presenter as its detail listener.
     */
    @Provides
    ReportDetailPresenterImpl provideReportDetailPresenterImpl(Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
                                                               UserAccountInteractor userAccountInteractor,
                                                               Provider<EditText> editTextProvider,
                                                               ResourceHelper resourceHelper) {
        return new ReportDetailPresenterImpl(mReportDetailView, globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper);
    }
}
