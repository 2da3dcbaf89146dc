package za.co.immedia.alchemy.models.competitions;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of competitions. The JSON holds only the page's items; callers work out the next page from the count.
 */
public class CompetitionItemsResponse {

    private List<CompetitionItemType> items = new ArrayList<>();

    public List<CompetitionItemType> getItems() {
        return items;
    }
}
