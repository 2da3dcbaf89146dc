/*
 * Lists the data calls behind the presenter. Each one takes a CompositeSubscription and a listener
 * and returns nothing, so results come back only through that listener's onSuccess or onError.
 */
package za.co.immedia.alchemy.ui.contentmoderation.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetSafetyListFinished;

public interface CMInteractor {

    void fetchReportCategories(CompositeSubscription compositeSubscription, GetReportCategoriesFinished listener);

    /**
     * Blocked users take only a page number, while reports take page and pageSize.
     */
    void fetchBlockedUsers(CompositeSubscription compositeSubscription, int page, GetSafetyListFinished<BlockedUsers> listener);

    void fetchReports(CompositeSubscription compositeSubscription, int page, int pageSize, GetSafetyListFinished<ReportedContent> listener);

    /**
     * Takes a bare userId, while CMPresenter.unblockUser takes the whole BlockedUsers object.
     */
    void unblockUser(CompositeSubscription compositeSubscription, String userId, BaseFinishedInterface listener);
}
