package za.co.immedia.alchemy.models.news;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of news items. The JSON holds only the page's items; callers work out the next page from the count.
 */
public class NewsItemsResponse {

    private List<NewsItemType> items = new ArrayList<>();

    public List<NewsItemType> getItems() {
        return items;
    }
}
