package za.co.immedia.alchemy.models.featured;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A featured campaign. Serializable because a list of them is passed as an Intent extra.
 */
public class FeaturedItem implements Serializable {

    public String id;

    public String imageUrl;

    public List<ActionItem> actions = new ArrayList<>();
}
