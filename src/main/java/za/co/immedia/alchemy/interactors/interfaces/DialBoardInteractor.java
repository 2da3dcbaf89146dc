package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.dialboard.listeners.GetDialBoardOnFinishedListener;

public interface DialBoardInteractor {

    /**
     * The request joins compositeSubscription and reports on the main thread.
     */
    void fetchDialBoardItems(CompositeSubscription compositeSubscription, GetDialBoardOnFinishedListener listener);
}
