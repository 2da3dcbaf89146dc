/*
 * Pages through one patient's report history. fetchPatientReportHistory checks the view and the
 * sign-in, starts the refresh loader for page 0 or the paging loader for later pages, then asks
 * the interactor. Results come back through the listener methods with the same page and pageSize,
 * so the matching loader can be stopped. An empty first page shows the empty view. Any other page
 * goes to the view with the next page number from the base class's nextPage, and with the reset
 * flag set only for page 0. Unauthorized errors go to the base class with a retry of the same
 * request; other errors replace the screen on page 0 and show as a message on later pages.
 */
package za.co.immedia.alchemy.ui.reports;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatientHistoryResponse;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportHistoryView;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportHistoryInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;

/**
 * One patient's reports, paged like the recent reports.
 */
public class ReportsHistoryPresenterImpl extends BaseReportsPresenter implements ReportsHistoryPresenter, GlobalLabsReportHistoryInteractorListener {

    /**
     * May be null. Every entry point except onSendMailClick returns early when it is.
     */
    private final ReportHistoryView mReportHistoryView;

    public ReportsHistoryPresenterImpl(ReportHistoryView reportHistoryView, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
                                       UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider,
                                       ResourceHelper resourceHelper) {
        super(globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper);
        mReportHistoryView = reportHistoryView;
    }

    @Override
    public void fetchPatientReportHistory(CompositeSubscription compositeSubscription, String patientIdNumber, int page, int pageSize) {
        if (mReportHistoryView == null) {
            return;
        }
        if (!mUserAccountInteractor.isUserSignedIn()) {
            showLoginRequired();
            return;
        }
        // Page 0 is a fresh load; any other page appends to the list, so each uses its own loader.
        if (page == 0) {
            mReportHistoryView.startRefreshLoader();
        } else {
            mReportHistoryView.startPagingLoader();
        }
        getInteractor().fetchPatientReportHistory(compositeSubscription, patientIdNumber, page, pageSize);
    }

    @Override
    public void onSendMailClick(String reportId) {
        requestReportEmail(mReportHistoryView, reportId);
    }

    @Override
    public void onReportHistoryFetched(GlobalLabsPatientHistoryResponse response, int page, int pageSize) {
        if (mReportHistoryView == null) {
            return;
        }
        stopLoader(page);
        // The patient is shown on every page that carries one, not only on the first.
        if (response != null && response.patient != null) {
            mReportHistoryView.showPatient(response.patient);
        }
        // A null response or null list counts as an empty page, and the total becomes 0 below.
        List<GlobalLabsReport> reports = response != null && response.reports != null ? response.reports : new ArrayList<>();
        // Only an empty first page shows the empty view. An empty later page is still passed on
        // with reset false, so the list is kept and the next page is worked out from size 0.
        if (page == 0 && reports.isEmpty()) {
            mReportHistoryView.showEmptyView(true);
            return;
        }
        mReportHistoryView.showEmptyView(false);
        mReportHistoryView.showReportHistory(reports, nextPage(page, pageSize, reports.size(), response != null ? response.totalCount : 0), page == 0);
    }

    @Override
    public void onReportHistoryError(Throwable error, CompositeSubscription compositeSubscription, String patientIdNumber, int page, int pageSize) {
        if (mReportHistoryView == null) {
            return;
        }
        stopLoader(page);
        // On true the base class has dealt with the error, possibly by repeating this exact fetch
        // through the lambda, so no message is shown.
        if (handleUnauthorized(error, compositeSubscription, () -> fetchPatientReportHistory(compositeSubscription, patientIdNumber, page, pageSize))) {
            return;
        }
        if (page == 0) {
            mReportHistoryView.showError(errorMessage(error));
        } else {
            // A later page's failure leaves the rows already shown in place and reports the error
            // in a dialog with no title.
            mReportHistoryView.showMessage(errorMessage(error), null);
        }
    }

    @Override
    protected void showLoginRequired() {
        // Stops both loaders, because it is not known which page was loading.
        if (mReportHistoryView != null) {
            mReportHistoryView.stopRefreshLoader();
            mReportHistoryView.stopPagingLoader();
            mReportHistoryView.showLoginRequired();
        }
    }

    /**
     * Stops the loader that the same page started in fetchPatientReportHistory.
     */
    private void stopLoader(int page) {
        if (page == 0) {
            mReportHistoryView.stopRefreshLoader();
        } else {
            mReportHistoryView.stopPagingLoader();
        }
    }
}
