package za.co.immedia.alchemy.ui.reports;

import android.widget.EditText;

import java.util.ArrayList;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;

/**
 * Recent reports of the signed-in user. Page 0 uses the refresh loader, later pages the paging
 * loader. The interactor may report to another instance of this class (unscoped bindings), so
 * everything a result needs travels with it.
 */
public class ReportsPresenterImpl extends BaseReportsPresenter implements ReportsPresenter, GlobalLabsReportInteractorListener {

    private final ReportsView mReportsView;

    public ReportsPresenterImpl(ReportsView reportsView, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
                                UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider,
                                ResourceHelper resourceHelper) {
        super(globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper);
        mReportsView = reportsView;
    }

    @Override
    public void fetchRecentReports(CompositeSubscription compositeSubscription, int page, int pageSize) {
        if (mReportsView == null) {
            return;
        }
        if (!mUserAccountInteractor.isUserSignedIn()) {
            showLoginRequired();
            return;
        }
        startLoader(mReportsView, page);
        getInteractor().fetchRecentReports(compositeSubscription, page, pageSize);
    }

    @Override
    public void onSendMailClick(String reportId) {
        requestReportEmail(mReportsView, reportId);
    }

    @Override
    public void onRecentReportsFetched(GlobalLabsReportsResponse response, int page, int pageSize) {
        if (mReportsView == null) {
            return;
        }
        stopLoader(mReportsView, page);
        ArrayList<GlobalLabsReport> reports = response != null && response.reports != null ? response.reports : new ArrayList<>();
        if (page == 0 && reports.isEmpty()) {
            mReportsView.showEmptyView(true, false);
            return;
        }
        mReportsView.updateReportListingForPriority(reports, nextPage(page, pageSize, reports.size(), response != null ? response.totalCount : 0), page == 0);
    }

    @Override
    public void onRecentReportsError(Throwable error, CompositeSubscription compositeSubscription, int page, int pageSize) {
        if (mReportsView == null) {
            return;
        }
        stopLoader(mReportsView, page);
        if (handleUnauthorized(error, compositeSubscription, () -> fetchRecentReports(compositeSubscription, page, pageSize))) {
            return;
        }
        // A failed first page replaces the list; a failed later page keeps what is shown.
        if (page == 0) {
            mReportsView.showError(errorMessage(error));
        } else {
            mReportsView.showMessage(errorMessage(error), null);
        }
    }

    @Override
    protected void showLoginRequired() {
        if (mReportsView != null) {
            showLoginRequired(mReportsView);
        }
    }

    /**
     * Stops both loaders and asks for a login; the patient search does the same.
     */
    public static void showLoginRequired(ReportsView reportsView) {
        reportsView.stopRefreshLoader();
        reportsView.stopPagingLoader();
        reportsView.showLoginRequired();
    }

    /**
     * Page 0 shows the refresh loader, later pages the paging loader.
     */
    public static void startLoader(ReportsView reportsView, int page) {
        if (page == 0) {
            reportsView.startRefreshLoader();
        } else {
            reportsView.startPagingLoader();
        }
    }

    /**
     * Stops the loader that this page started.
     */
    public static void stopLoader(ReportsView reportsView, int page) {
        if (page == 0) {
            reportsView.stopRefreshLoader();
        } else {
            reportsView.stopPagingLoader();
        }
    }
}
