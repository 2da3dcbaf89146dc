package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.listeners.GroupAlertsOnFinishedListener;

/**
 * Fetches the chat group counts shown as tab badges. The request joins the CompositeSubscription
 * passed in and reports on the main thread.
 */
public interface ChatGroupsCountInteractor {

    void getChatGroupSizes(CompositeSubscription compositeSubscription, GroupAlertsOnFinishedListener listener);
}
