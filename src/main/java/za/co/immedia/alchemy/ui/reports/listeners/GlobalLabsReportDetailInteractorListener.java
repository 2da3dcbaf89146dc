/*
 * Receives the two outcomes of one report detail request: the loaded detail, or a failure.
 */
package za.co.immedia.alchemy.ui.reports.listeners;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.reports.GlobalLabsReportDetail;

/**
 * Results of GlobalLabsInteractor.fetchReportDetail, with the request passed back.
 */
public interface GlobalLabsReportDetailInteractorListener {

    void onReportDetailFetched(GlobalLabsReportDetail reportDetail);

    /**
     * The subscription and reportId are those of the failed request, so the listener can repeat
     * it, as ReportDetailPresenterImpl does after an unauthorized error.
     */
    void onReportDetailError(Throwable error, CompositeSubscription compositeSubscription, String reportId);
}
