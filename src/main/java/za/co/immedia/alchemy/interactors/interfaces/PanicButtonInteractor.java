package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.contact.listeners.GetPanicAlertOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;

/**
 * The signed-in user's panic alert: raise it, cancel it, or ask whether one is active. Each
 * request joins the CompositeSubscription passed in and reports on the main thread.
 */
public interface PanicButtonInteractor {

    void sendPanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener);

    void deletePanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener);

    void fetchPanicAlert(CompositeSubscription compositeSubscription, GetPanicAlertOnFinishedListener listener);
}
