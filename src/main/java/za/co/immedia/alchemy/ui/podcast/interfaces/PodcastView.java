package za.co.immedia.alchemy.ui.podcast.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.podcasts.PodcastItemType;

/**
 * The podcast listing as its presenter sees it: pages of items and two loaders, the refresh
 * loader for page 0 and the paging loader for later pages.
 */
public interface PodcastView {

    CompositeSubscription getCompositeSubscription();

    /**
     * nextPageNumber is the page to ask for next; 0 means there are no more pages. A true
     * clearPreviousItems replaces the list instead of appending to it.
     */
    void addPodcastItems(List<PodcastItemType> podcastItemTypes, int nextPageNumber, boolean clearPreviousItems);

    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();

    void showError(Throwable throwable);
}
