/*
 * Callbacks both activities implement. The two list methods have empty defaults, so
 * ReportContentActivity skips them, while SafetyActivity overrides them and leaves showCategories
 * empty.
 */
package za.co.immedia.alchemy.ui.contentmoderation.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

public interface CMView extends BaseView {

    CompositeSubscription getCompositeSubscription();

    void showCategories(List<ReportCategories> categories);

    void showError(String message);

    void showLoading(boolean loading);

    /**
     * A page of blocked users or reports; only the safety screen lists them.
     */
    default void showSafetyItems(List<?> items) {
    }

    /**
     * Empty by default; SafetyActivity uses it to drop the unblocked row.
     */
    default void onUserUnblocked(BlockedUsers user) {
    }
}
