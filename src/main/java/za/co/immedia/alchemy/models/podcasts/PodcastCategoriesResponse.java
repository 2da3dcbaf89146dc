/*
 * Wraps the podcast category list, which starts empty rather than null.
 */
package za.co.immedia.alchemy.models.podcasts;

import java.util.ArrayList;
import java.util.List;

public class PodcastCategoriesResponse {

    private List<PodcastCategory> categories = new ArrayList<>();

    public List<PodcastCategory> getCategories() {
        return categories;
    }
}
