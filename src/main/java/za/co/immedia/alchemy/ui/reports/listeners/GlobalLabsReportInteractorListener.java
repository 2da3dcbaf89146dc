package za.co.immedia.alchemy.ui.reports.listeners;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse;

/**
 * Results of GlobalLabsInteractor.fetchRecentReports. The request is passed back, because the
 * listener may be another presenter instance than the one that asked.
 */
public interface GlobalLabsReportInteractorListener {

    void onRecentReportsFetched(GlobalLabsReportsResponse response, int page, int pageSize);

    void onRecentReportsError(Throwable error, CompositeSubscription compositeSubscription, int page, int pageSize);
}
