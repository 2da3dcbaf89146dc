package za.co.immedia.alchemy.models.contentmoderation;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of blocked users. The JSON holds only the page's items; callers work out the next page from the count.
 */
public class BlockedUserResponse {

    private List<BlockedUsers> items = new ArrayList<>();

    public List<BlockedUsers> getItems() {
        return items;
    }
}
