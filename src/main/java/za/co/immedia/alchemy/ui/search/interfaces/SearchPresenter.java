package za.co.immedia.alchemy.ui.search.interfaces;

import java.util.List;

public interface SearchPresenter {

    /**
     * Loads the category names for the spinner, "All" first.
     */
    void getPodcastCategories();

    /**
     * Loads one page of podcasts whose title matches the query, in the first of the given
     * categories (by name; none means every category). Page 0 replaces the results.
     */
    void searchPodcasts(List<String> categoryNames, String query, int page);
}
