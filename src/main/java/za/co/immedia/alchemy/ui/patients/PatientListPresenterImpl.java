/*
 * Searches Global Labs patients page by page and shows the results in a ReportsView, using the
 * static loader and login helpers of ReportsPresenterImpl and the paging and authorization helpers
 * of BaseReportsPresenter. With no view it returns at once, and a signed-out user gets the
 * login-required state without any request. Otherwise it starts the page's loader and sends the
 * request with the given CompositeSubscription. The callback stops that loader before showing
 * results, an empty view or an error. An unauthorized error goes to handleUnauthorized, which is
 * given a retry of this same call and the login-required display.
 */
package za.co.immedia.alchemy.ui.patients;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatientsResponse;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;
import za.co.immedia.alchemy.ui.patients.listeners.GetPatientsOnFinishedListener;
import za.co.immedia.alchemy.ui.reports.BaseReportsPresenter;
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView;

/**
 * Patient search, shown in the reports listing. Without a view (the Context-only module) it does
 * nothing.
 */
public class PatientListPresenterImpl implements PatientListPresenter {

    private final ReportsView mReportsView;
    private final GlobalLabsInteractor mGlobalLabsInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    public PatientListPresenterImpl(ReportsView reportsView, GlobalLabsInteractor globalLabsInteractor, UserAccountInteractor userAccountInteractor) {
        mReportsView = reportsView;
        mGlobalLabsInteractor = globalLabsInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public void fetchPatients(CompositeSubscription compositeSubscription, String query, int page, int pageSize) {
        if (mReportsView == null) {
            return;
        }
        // Checked before the loader starts, so no loader is shown for a request that is never
        // sent.
        if (!mUserAccountInteractor.isUserSignedIn()) {
            ReportsPresenterImpl.showLoginRequired(mReportsView);
            return;
        }
        // The same page value goes to stopLoader in both callbacks, so the loader stopped is the
        // one started here.
        ReportsPresenterImpl.startLoader(mReportsView, page);
        mGlobalLabsInteractor.fetchPatients(compositeSubscription, query, page, pageSize, new GetPatientsOnFinishedListener() {
            @Override
            public void onSuccess(GlobalLabsPatientsResponse response) {
                ReportsPresenterImpl.stopLoader(mReportsView, page);
                // A null response or a null list becomes an empty list, so the checks below never
                // see null.
                List<GlobalLabsPatient> patients = response != null && response.patients != null ? response.patients : new ArrayList<>();
                // Only an empty first page shows the empty view. An empty later page falls through
                // to showSearchPatientList with no patients.
                if (page == 0 && patients.isEmpty()) {
                    mReportsView.showEmptyView(true, true);
                    return;
                }
                // nextPage receives the page, the page size, this page's count and the server
                // total, which is taken as 0 when the response is null.
                mReportsView.showSearchPatientList(patients,
                        BaseReportsPresenter.nextPage(page, pageSize, patients.size(), response != null ? response.totalCount : 0));
            }

            @Override
            public void onError(Throwable error) {
                ReportsPresenterImpl.stopLoader(mReportsView, page);
                // When the helper reports the error as handled, nothing more is shown. Its retry
                // calls fetchPatients again, which checks sign-in once more and restarts the
                // loader.
                if (BaseReportsPresenter.handleUnauthorized(error, compositeSubscription, mUserAccountInteractor,
                        () -> fetchPatients(compositeSubscription, query, page, pageSize),
                        () -> ReportsPresenterImpl.showLoginRequired(mReportsView))) {
                    return;
                }
                // A failure on the first page shows the error state; a later page's failure is
                // shown as a message instead.
                if (page == 0) {
                    mReportsView.showError(error.getMessage());
                } else {
                    mReportsView.showMessage(error.getMessage(), null);
                }
            }
        });
    }
}
