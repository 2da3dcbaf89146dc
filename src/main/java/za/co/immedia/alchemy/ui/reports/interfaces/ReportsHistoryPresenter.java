/*
 * Page 0 is loaded as a fresh list; higher pages are appended by the view.
 */
package za.co.immedia.alchemy.ui.reports.interfaces;

import rx.subscriptions.CompositeSubscription;

public interface ReportsHistoryPresenter {

    void fetchPatientReportHistory(CompositeSubscription compositeSubscription, String patientIdNumber, int page, int pageSize);

    void onSendMailClick(String reportId);
}
