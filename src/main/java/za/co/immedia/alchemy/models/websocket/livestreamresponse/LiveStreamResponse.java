package za.co.immedia.alchemy.models.websocket.livestreamresponse;

import java.io.Serializable;

/**
 * One playable stream item. type "Advert" marks an advert; anything else is content.
 */
public class LiveStreamResponse implements Serializable {

    public String type;

    public String url;

    public Metadata metadata;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Now-playing text.
     */
    public static class Metadata implements Serializable {

        private String title;

        private String artist;

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }
    }
}
