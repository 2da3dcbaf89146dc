package za.co.immedia.alchemy.ui.podcast.interfaces;

public interface PodcastPresenter {

    /**
     * Loads and caches the podcast categories, then loads the first page of the "All" listing.
     */
    void fetchPodcastCategories();

    /**
     * Loads one page of podcasts for the category with the given name. Page 0 replaces the list.
     */
    void fetchPodcastsForCategory(String categoryName, int page);
}
