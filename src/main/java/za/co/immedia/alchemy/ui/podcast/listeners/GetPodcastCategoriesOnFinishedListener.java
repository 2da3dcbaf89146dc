/*
 * Callback for the podcast category request: the categories response on success, or the failure.
 */
package za.co.immedia.alchemy.ui.podcast.listeners;

import za.co.immedia.alchemy.models.podcasts.PodcastCategoriesResponse;

public interface GetPodcastCategoriesOnFinishedListener {

    void onSuccess(PodcastCategoriesResponse podcastCategoriesResponse);

    void onError(Throwable throwable);
}
