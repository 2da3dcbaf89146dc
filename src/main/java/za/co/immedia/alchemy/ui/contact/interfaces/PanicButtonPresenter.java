package za.co.immedia.alchemy.ui.contact.interfaces;

public interface PanicButtonPresenter {

    /**
     * Attaches the view that receives the results. Passing null detaches it.
     */
    void setPanicButtonView(PanicButtonView panicButtonView);

    /**
     * Asks the server whether an alert is active and shows the answer.
     */
    void fetchPanicAlertState();

    /**
     * Raises an alert when none is active, otherwise cancels the active one.
     */
    void onPanicButtonPressed();

    void sendPanicAlert();

    void cancelPanicAlert();

    boolean isPanicAlertActive();

    /**
     * Cancels requests in flight and drops the view.
     */
    void onDetach();
}
