package za.co.immedia.alchemy.models.podcasts;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of podcasts. The JSON holds only the page's items; callers work out the next page from the count.
 */
public class PodcastItemsResponse {

    private List<PodcastItemType> items = new ArrayList<>();

    public List<PodcastItemType> getItems() {
        return items;
    }
}
