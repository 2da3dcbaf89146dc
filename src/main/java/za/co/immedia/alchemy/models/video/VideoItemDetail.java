/*
 * Holds one playable video's id, name, type and two stream URLs. Only streamType and streamUrl
 * have setters, so the client can change the type and URL while the id, name and dashStreamUrl
 * stay as read.
 */
package za.co.immedia.alchemy.models.video;

import java.io.Serializable;

/**
 * Playable video. streamType is e.g. "Vod" or "Live". Serializable because it is an Intent extra.
 */
public class VideoItemDetail implements Serializable {

    private String uniqueVideoID;

    private String streamName;

    private String streamType;

    private String streamUrl;

    private String dashStreamUrl;

    public String getUniqueVideoID() {
        return uniqueVideoID;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    /**
     * This has no setter, so changing streamUrl leaves this value as it was.
     */
    public String getDashStreamUrl() {
        return dashStreamUrl;
    }
}
