package za.co.immedia.alchemy.ui.news.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.news.NewsItemType;

/**
 * The news tab as its presenter sees it: pages of items and two loaders, the refresh loader for
 * page 0 and the paging loader for later pages.
 */
public interface NewsView {

    CompositeSubscription getCompositeSubscription();

    /**
     * nextPage is the page to ask for next; 0 means there are no more pages. A true clearExisting
     * replaces the list instead of appending to it.
     */
    void addNewsItems(List<NewsItemType> newsItems, int nextPage, boolean clearExisting);

    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();

    void showError(Throwable exception);
}
