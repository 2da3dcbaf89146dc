package za.co.immedia.alchemy.ui.contact.listeners;

/**
 * Outcome of raising or cancelling a panic alert.
 */
public interface PanicAlertOnFinishedListener {

    void onSuccess();

    void onError(Throwable throwable);
}
