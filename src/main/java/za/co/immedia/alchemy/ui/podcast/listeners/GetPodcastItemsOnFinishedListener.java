package za.co.immedia.alchemy.ui.podcast.listeners;

import za.co.immedia.alchemy.models.podcasts.PodcastItemsResponse;

/**
 * Outcome of one page of podcasts, from a category listing or a search.
 */
public interface GetPodcastItemsOnFinishedListener {

    void onSuccess(PodcastItemsResponse podcastItemsResponse);

    void onError(Throwable throwable);
}
