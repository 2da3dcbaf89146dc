package za.co.immedia.alchemy.models.contentmoderation;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the user's reports. The JSON holds only the page's items; callers work out the next page from the count.
 */
public class ReportContentResponse {

    private List<ReportedContent> items = new ArrayList<>();

    public List<ReportedContent> getItems() {
        return items;
    }
}
