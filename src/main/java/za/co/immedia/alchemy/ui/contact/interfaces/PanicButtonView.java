package za.co.immedia.alchemy.ui.contact.interfaces;

/**
 * The screen holding the panic button. It is attached to the presenter after the presenter is
 * built, because the presenter is provided without a view.
 */
public interface PanicButtonView {

    void showLoadingIndicator();

    void hideLoadingIndicator();

    /**
     * Shows whether the user currently has a panic alert raised.
     */
    void setPanicAlertActive(boolean isPanicAlertActive);

    void onPanicAlertSent();

    void onPanicAlertCancelled();

    /**
     * Raising an alert needs a signed-in user; called instead of any request when there is none.
     */
    void showLoginRequired();

    void showError(Throwable throwable);
}
