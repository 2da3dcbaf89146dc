package za.co.immedia.alchemy.models.podcasts.model;

import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;

/**
 * A podcast stream; adds an HLS URL, which playback prefers over url.
 */
public class PodcastStreamItem extends LiveStreamResponse {

    public String hlsUrl;

    public String getHlsUrl() {
        return hlsUrl;
    }
}
