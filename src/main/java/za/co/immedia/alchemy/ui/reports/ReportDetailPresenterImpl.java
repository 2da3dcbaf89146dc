/*
 * Loads one report through the GlobalLabs interactor and turns its result rows into test groups
 * for the detail view. fetchReportDetail checks the view and the sign-in, starts the loader, then
 * asks the interactor. The outcome comes back through onReportDetailFetched or
 * onReportDetailError. The error callback carries the request's subscription and id, so a retry
 * after an unauthorized error repeats exactly the same fetch. The sign-in check, the unauthorized
 * handling, the error text and the email flow come from BaseReportsPresenter.
 */
package za.co.immedia.alchemy.ui.reports;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportDetail;
import za.co.immedia.alchemy.models.reports.GlobalLabsTestGroup;
import za.co.immedia.alchemy.models.reports.Results;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;

/**
 * One report: loads it and groups its result rows into tests.
 */
public class ReportDetailPresenterImpl extends BaseReportsPresenter implements ReportDetailPresenter, GlobalLabsReportDetailInteractorListener {

    /**
     * May be null. Every entry point except onSendMailClick returns early when it is.
     */
    private final ReportDetailView mReportDetailView;

    public ReportDetailPresenterImpl(ReportDetailView reportDetailView, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
                                     UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider,
                                     ResourceHelper resourceHelper) {
        super(globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper);
        mReportDetailView = reportDetailView;
    }

    @Override
    public void fetchReportDetail(CompositeSubscription compositeSubscription, String reportId) {
        if (mReportDetailView == null) {
            return;
        }
        // With no signed-in user the loader never starts and no request is made; the view is sent
        // to login instead.
        if (!mUserAccountInteractor.isUserSignedIn()) {
            showLoginRequired();
            return;
        }
        mReportDetailView.startRefreshLoader();
        // The interactor is obtained on each fetch from the base class. The result arrives later
        // through this class's listener methods.
        getInteractor().fetchReportDetail(compositeSubscription, reportId);
    }

    @Override
    public void onSendMailClick(String reportId) {
        // Uses the base class's email flow, with this screen's view for the dialogs.
        requestReportEmail(mReportDetailView, reportId);
    }

    @Override
    public void onReportDetailFetched(GlobalLabsReportDetail reportDetail) {
        if (mReportDetailView == null) {
            return;
        }
        // Stopped before the content is shown, on success and on error alike.
        mReportDetailView.stopRefreshLoader();
        // A null detail becomes a null results list, which buildTestGroups turns into an empty
        // list, so the view shows its empty text.
        mReportDetailView.showReportDetail(reportDetail, buildTestGroups(reportDetail != null ? reportDetail.results : null));
    }

    @Override
    public void onReportDetailError(Throwable error, CompositeSubscription compositeSubscription, String reportId) {
        if (mReportDetailView == null) {
            return;
        }
        mReportDetailView.stopRefreshLoader();
        // handleUnauthorized returns true when it has taken over the error, in which case it may
        // run the lambda to repeat the same fetch with the same subscription and id. The message
        // is shown only when it returns false.
        if (!handleUnauthorized(error, compositeSubscription, () -> fetchReportDetail(compositeSubscription, reportId))) {
            mReportDetailView.showError(errorMessage(error));
        }
    }

    /**
     * Called from fetchReportDetail when no user is signed in. Stopping the loader keeps a spinner
     * from an earlier fetch from being left running.
     */
    @Override
    protected void showLoginRequired() {
        if (mReportDetailView != null) {
            mReportDetailView.stopRefreshLoader();
            mReportDetailView.showLoginRequired();
        }
    }

    /**
     * Each order row (isOrder) opens a test named after it; the rows after it are its results, so
     * an order without results is an empty test. Rows before the first order are grouped under
     * their department while it stays the same.
     */
    static List<GlobalLabsTestGroup> buildTestGroups(List<Results> results) {
        // Never returns null; no rows give an empty list.
        List<GlobalLabsTestGroup> groups = new ArrayList<>();
        if (results == null) {
            return groups;
        }
        // The group being filled: its title and rows. inOrder becomes true at the first order row
        // and never goes back, so department grouping applies only before it.
        String title = null;
        List<Results> items = null;
        boolean inOrder = false;
        for (Results row : results) {
            // Null rows are dropped and do not break up a group.
            if (row == null) {
                continue;
            }
            if (row.isOrder) {
                // The first row of the list, or the first group opened, has no earlier group to
                // close.
                if (items != null) {
                    groups.add(new GlobalLabsTestGroup(title, items));
                }
                title = row.name;
                items = new ArrayList<>();
                inOrder = true;
            } else {
                // A null department counts as "", so rows with a null department and rows with an
                // empty one fall into the same group.
                String department = row.department != null ? row.department : "";
                // Example: rows A(dept X), B(X), C(Y), order "Lipids", D(X), order "FBC" give the
                // groups X[A,B], Y[C], Lipids[D], FBC[]. After an order row, every row joins the
                // current order whatever its department.
                if (items == null || (!inOrder && !department.equals(title))) {
                    if (items != null) {
                        groups.add(new GlobalLabsTestGroup(title, items));
                    }
                    title = department;
                    items = new ArrayList<>();
                }
                items.add(row);
            }
        }
        // Adds the last group, including an order that has no rows after it.
        if (items != null) {
            groups.add(new GlobalLabsTestGroup(title, items));
        }
        return groups;
    }
}
