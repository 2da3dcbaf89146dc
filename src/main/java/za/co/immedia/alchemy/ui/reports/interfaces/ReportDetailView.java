/*
 * Callbacks the report detail presenter drives: the loader, the content, an error, or a login
 * prompt. The email dialogs come from EmailReportView.
 */
package za.co.immedia.alchemy.ui.reports.interfaces;

import java.util.List;

import za.co.immedia.alchemy.models.reports.GlobalLabsReportDetail;
import za.co.immedia.alchemy.models.reports.GlobalLabsTestGroup;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

/**
 * One report with its tests.
 */
public interface ReportDetailView extends BaseView, EmailReportView {

    /**
     * reportDetail and testGroups may be null; ReportDetailPresenterImpl passes a null results
     * list on when the detail is null.
     */
    void showReportDetail(GlobalLabsReportDetail reportDetail, List<GlobalLabsTestGroup> testGroups);

    void showError(String message);

    void showLoginRequired();

    void startRefreshLoader();

    void stopRefreshLoader();
}
