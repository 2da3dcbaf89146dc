/*
 * Callbacks for the listing screen: two loaders, report rows or patient search results, the empty
 * state, errors and the login prompt. The email dialogs come from EmailReportView.
 */
package za.co.immedia.alchemy.ui.reports.interfaces;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;

/**
 * The recent reports / patient search listing. nextPageNumber 0 means there is no further page.
 */
public interface ReportsView extends EmailReportView {

    /**
     * ReportsPresenterImpl sets resetCurrentList only for page 0, so later pages are added to the
     * rows already shown.
     */
    void updateReportListingForPriority(ArrayList<GlobalLabsReport> reports, int nextPageNumber, boolean resetCurrentList);

    void showSearchPatientList(List<GlobalLabsPatient> patients, int nextPageNumber);

    void showError(String message);

    /**
     * isSearch tells the empty state for a patient search apart from the one for recent reports,
     * which passes false.
     */
    void showEmptyView(boolean isListEmpty, boolean isSearch);

    void showLoginRequired();

    void startRefreshLoader();

    void stopRefreshLoader();

    void startPagingLoader();

    void stopPagingLoader();
}
