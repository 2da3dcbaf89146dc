package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.patients.listeners.GetPatientsOnFinishedListener;
import za.co.immedia.alchemy.ui.reports.listeners.EmailReportOnFinishedListener;

/**
 * GlobalLabs reports and patients. Pages are counted from 0. Report, history and detail results go
 * to the listeners the interactor was built with; patient search and email take a callback.
 */
public interface GlobalLabsInteractor {

    void fetchRecentReports(CompositeSubscription compositeSubscription, int page, int pageSize);

    void fetchPatients(CompositeSubscription compositeSubscription, String query, int page, int pageSize, GetPatientsOnFinishedListener listener);

    void fetchPatientReportHistory(CompositeSubscription compositeSubscription, String patientIdNumber, int page, int pageSize);

    void fetchReportDetail(CompositeSubscription compositeSubscription, String reportId);

    void emailReport(String reportId, String email, EmailReportOnFinishedListener listener);
}
