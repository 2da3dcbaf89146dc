/*
 * Callback for the category fetch: the list on success, the Throwable on failure; it does not
 * extend BaseFinishedInterface.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;

public interface GetReportCategoriesFinished {

    void onSuccess(List<ReportCategories> categories);

    void onError(Throwable throwable);
}
