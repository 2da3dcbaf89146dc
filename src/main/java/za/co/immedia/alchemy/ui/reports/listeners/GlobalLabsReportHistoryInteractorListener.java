/*
 * Callback pair for a paged patient report history request: one for a fetched page, one for a
 * failure.
 */
package za.co.immedia.alchemy.ui.reports.listeners;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.reports.GlobalLabsPatientHistoryResponse;

/**
 * Results of GlobalLabsInteractor.fetchPatientReportHistory, with the request passed back.
 */
public interface GlobalLabsReportHistoryInteractorListener {

    void onReportHistoryFetched(GlobalLabsPatientHistoryResponse response, int page, int pageSize);

    /**
     * Unlike the success callback, this one also receives the subscription and the patient id
     * number.
     */
    void onReportHistoryError(Throwable error, CompositeSubscription compositeSubscription, String patientIdNumber, int page, int pageSize);
}
