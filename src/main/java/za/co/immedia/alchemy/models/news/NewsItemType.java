package za.co.immedia.alchemy.models.news;

import java.io.Serializable;

/**
 * One news entry of a news page.
 */
public class NewsItemType implements Serializable {

    public String id;

    public String type;

    public String title;

    public String description;

    public String imageUrl;

    public String url;

    public String createdAt;
}
