/*
 * Calls the report detail screen makes: load a report by id, and start emailing it.
 */
package za.co.immedia.alchemy.ui.reports.interfaces;

import rx.subscriptions.CompositeSubscription;

public interface ReportDetailPresenter {

    void fetchReportDetail(CompositeSubscription compositeSubscription, String reportId);

    void onSendMailClick(String reportId);
}
