package za.co.immedia.alchemy.ui.search.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.podcasts.PodcastItemType;

/**
 * The podcast search as its presenter sees it: the category names, pages of results and two
 * loaders, the refresh loader for page 0 and the paging loader for later pages.
 */
public interface SearchView {

    CompositeSubscription getCompositeSubscription();

    /**
     * nextPageNumber is the page to ask for next; 0 means there are no more pages.
     */
    void addPodcastItems(List<PodcastItemType> podcastItemTypes, int nextPageNumber, boolean clearPreviousItems);

    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();

    void setPodcastCategoryItems(List<String> categoryNames);

    void onPodcastsError(Throwable throwable);
}
