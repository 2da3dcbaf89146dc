package za.co.immedia.alchemy.ui.news.listeners;

import za.co.immedia.alchemy.models.news.NewsItemsResponse;

/**
 * Outcome of one news page request. Exactly one of the two methods is called, on the main thread.
 */
public interface GetNewsItemsOnFinishedListener {

    void onSuccess(NewsItemsResponse newsItemsResponse);

    void onError(Throwable throwable);
}
