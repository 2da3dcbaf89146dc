package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.news.listeners.GetNewsItemsOnFinishedListener;

/**
 * Loads pages of news items. The request joins the CompositeSubscription the caller passes in, so
 * unsubscribing it cancels the request and no callback follows.
 */
public interface NewsInteractor {

    void fetchNewsItems(CompositeSubscription compositeSubscription, int page, GetNewsItemsOnFinishedListener listener);
}
