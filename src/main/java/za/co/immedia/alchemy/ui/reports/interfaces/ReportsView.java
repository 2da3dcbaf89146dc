package za.co.immedia.alchemy.ui.reports.interfaces;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;

/**
 * The recent reports / patient search listing. nextPageNumber 0 means there is no further page.
 */
public interface ReportsView extends EmailReportView {

    void updateReportListingForPriority(ArrayList<GlobalLabsReport> reports, int nextPageNumber, boolean resetCurrentList);

    void showSearchPatientList(List<GlobalLabsPatient> patients, int nextPageNumber);

    void showError(String message);

    void showEmptyView(boolean isListEmpty, boolean isSearch);

    void showLoginRequired();

    void startRefreshLoader();

    void stopRefreshLoader();

    void startPagingLoader();

    void stopPagingLoader();

    /**
     * No-op unless the screen has dialogs: a BaseFragment's own implementation takes precedence.
     */
    @Override
    default void showInputDialog(String message, String messageTitle, DialogInterface.OnClickListener positiveListener,
                                 String positiveText, View customView) {
    }

    @Override
    default void showMessage(String message, String messageTitle) {
    }
}
