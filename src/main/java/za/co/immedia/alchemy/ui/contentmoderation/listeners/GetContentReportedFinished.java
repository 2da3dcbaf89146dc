/*
 * Adds an onSuccess carrying the ReportedContent, and still inherits the no-argument onSuccess and
 * onError.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners;

import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;

public interface GetContentReportedFinished extends BaseFinishedInterface {

    void onSuccess(ReportedContent reportedContent);
}
