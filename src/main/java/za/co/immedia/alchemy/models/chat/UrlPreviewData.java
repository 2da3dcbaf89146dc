package za.co.immedia.alchemy.models.chat;

import java.io.Serializable;

/**
 * Link preview the server attaches to a message that contains a URL.
 */
public class UrlPreviewData implements Serializable {

    public String url;

    public String title;

    public String description;

    public String imageUrl;
}
