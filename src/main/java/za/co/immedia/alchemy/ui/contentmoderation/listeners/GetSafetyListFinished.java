/*
 * Generic page callback; CMInteractor uses it with BlockedUsers and with ReportedContent.
 */
package za.co.immedia.alchemy.ui.contentmoderation.listeners;

import java.util.List;

public interface GetSafetyListFinished<T> {

    void onSuccess(List<T> items);

    void onError(Throwable throwable);
}
