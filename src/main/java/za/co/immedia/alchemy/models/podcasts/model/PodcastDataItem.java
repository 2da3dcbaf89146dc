/*
 * Carries one podcast episode's server fields and its stream list, plus four transient fields of
 * list state. Neither Gson nor Java serialization writes transient fields, so a copy that is
 * serialized and read back loses that state.
 */
package za.co.immedia.alchemy.models.podcasts.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A podcast episode. groupName, expanded, playing and paused are list state set in the app.
 */
public class PodcastDataItem implements Serializable {

    public String id;

    public String title;

    public String description;

    public String imageUrl;

    public String createdAt;

    public String shorturl;

    public List<PodcastStreamItem> streams = new ArrayList<>();

    /**
     * Transient fields come back as null or false after deserialization: groupName is null and
     * expanded, playing and paused are false, so the app must set them again.
     */
    private transient String groupName;

    private transient boolean expanded;

    private transient boolean playing;

    private transient boolean paused;

    public String getId() {
        return id;
    }

    public List<PodcastStreamItem> getStreams() {
        return streams;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * playing and paused are separate flags, and nothing in this class stops both from being true
     * at once.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
