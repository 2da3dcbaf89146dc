package za.co.immedia.alchemy.models.podcasts;

import java.io.Serializable;

import za.co.immedia.alchemy.models.podcasts.model.PodcastDataItem;

/**
 * Typed wrapper of a podcast list entry; only type "rewind_audio" is shown.
 */
public class PodcastItemType implements Serializable {

    public String type;

    public PodcastDataItem data;

    public boolean isFeaturedPodcast;

    public boolean getIsFeaturedPodcast() {
        return isFeaturedPodcast;
    }
}
