package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.ui.support.listeners.GetSupportCategoriesOnFinishedListener;
import za.co.immedia.alchemy.ui.support.listeners.SendSupportRequestOnFinishedListener;

/**
 * Support requests. Each one joins the CompositeSubscription passed in and reports on the main
 * thread.
 */
public interface SupportInteractor {

    void fetchSupportCategories(CompositeSubscription compositeSubscription, GetSupportCategoriesOnFinishedListener listener);

    void sendSupportRequest(CompositeSubscription compositeSubscription, SupportRequest supportRequest, SendSupportRequestOnFinishedListener listener);
}
