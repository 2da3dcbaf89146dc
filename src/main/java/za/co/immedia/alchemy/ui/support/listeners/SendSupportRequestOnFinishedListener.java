/*
 * Callback for sending a support request: the stored request, else the failure.
 */
package za.co.immedia.alchemy.ui.support.listeners;

import za.co.immedia.alchemy.models.SupportRequest;

public interface SendSupportRequestOnFinishedListener {

    void onSuccess(SupportRequest supportRequest);

    void onError(Throwable throwable);
}
