package za.co.immedia.alchemy.interactors.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastCategoriesOnFinishedListener;
import za.co.immedia.alchemy.ui.podcast.listeners.GetPodcastItemsOnFinishedListener;

/**
 * Podcast requests shared by the podcast listing and the podcast search. Each request joins the
 * CompositeSubscription passed in and reports on the main thread.
 */
public interface PodcastInteractor {

    void fetchPodcastCategories(CompositeSubscription compositeSubscription, GetPodcastCategoriesOnFinishedListener listener);

    void fetchPodcasts(CompositeSubscription compositeSubscription, String categoryId, int page, GetPodcastItemsOnFinishedListener listener);

    void searchPodcasts(CompositeSubscription compositeSubscription, List<String> titles, String categoryId, int page, GetPodcastItemsOnFinishedListener listener);
}
