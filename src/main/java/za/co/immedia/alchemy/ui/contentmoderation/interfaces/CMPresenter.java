/*
 * Commands the activities in this package send; none returns anything, and the screens take
 * results through their CMView methods.
 */
package za.co.immedia.alchemy.ui.contentmoderation.interfaces;

import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;

public interface CMPresenter {

    void fetchReportCategories();

    void fetchBlockedUsers(int page);

    void fetchReports(int page, int pageSize);

    void unblockUser(BlockedUsers user);
}
