/*
 * Reports the outcome of one report email request: success, or the failure's Throwable.
 */
package za.co.immedia.alchemy.ui.reports.listeners;

public interface EmailReportOnFinishedListener {

    void onSuccess();

    void onError(Throwable error);
}
