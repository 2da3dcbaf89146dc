package za.co.immedia.alchemy.models.video;

import java.io.Serializable;

/**
 * A video in the videos list; path is passed to the detail call.
 */
public class VideoItem implements Serializable {

    public String id;

    public String title;

    public String description;

    public String imageUrl;

    public String path;
}
