package za.co.immedia.alchemy.ui.reports.interfaces;

import rx.subscriptions.CompositeSubscription;

public interface ReportsPresenter {

    void fetchRecentReports(CompositeSubscription compositeSubscription, int page, int pageSize);

    /**
     * Asks for an address and emails the report there.
     */
    void onSendMailClick(String reportId);
}
