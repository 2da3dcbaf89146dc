/*
 * Completion callback for calls with no result: onSuccess with nothing, or onError with the
 * failure.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners;

public interface BaseFinishedInterface {

    void onSuccess();

    void onError(Throwable throwable);
}
