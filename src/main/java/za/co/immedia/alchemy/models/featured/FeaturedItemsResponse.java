package za.co.immedia.alchemy.models.featured;

import java.util.ArrayList;

/**
 * The featured endpoint returns a bare JSON array of campaigns.
 */
public class FeaturedItemsResponse extends ArrayList<FeaturedItem> {
}
