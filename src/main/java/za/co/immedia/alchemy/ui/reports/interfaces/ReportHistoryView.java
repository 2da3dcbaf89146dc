/*
 * Callbacks for one patient's paged report history: a refresh loader for the first page, a paging
 * loader for the others, then the patient, the reports or an error.
 */
package za.co.immedia.alchemy.ui.reports.interfaces;

import java.util.List;

import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

/**
 * One patient's report history. nextPageNumber 0 means there is no further page.
 */
public interface ReportHistoryView extends BaseView, EmailReportView {

    void showPatient(GlobalLabsPatient patient);

    /**
     * ReportsHistoryPresenterImpl sets resetCurrentList only for page 0; later pages are appended.
     */
    void showReportHistory(List<GlobalLabsReport> reports, int nextPageNumber, boolean resetCurrentList);

    /**
     * Called with true only for an empty first page, and with false before any list is shown.
     */
    void showEmptyView(boolean isListEmpty);

    void showError(String message);

    void showLoginRequired();

    void startRefreshLoader();

    void stopRefreshLoader();

    void startPagingLoader();

    void stopPagingLoader();
}
