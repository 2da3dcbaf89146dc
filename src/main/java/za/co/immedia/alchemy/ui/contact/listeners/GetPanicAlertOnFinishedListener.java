package za.co.immedia.alchemy.ui.contact.listeners;

/**
 * Outcome of asking the server whether the user has an active panic alert.
 */
public interface GetPanicAlertOnFinishedListener {

    void onSuccess(boolean isPanicAlertActive);

    void onError(Throwable throwable);
}
