package za.co.immedia.alchemy.models.websocket.livestreamresponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One live stream group (a station) with its stream items.
 */
public class MultiStreamResponse implements Serializable {

    private String id;

    private List<LiveStreamResponse> liveStreamResponseList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public List<LiveStreamResponse> getLiveStreamResponseList() {
        return liveStreamResponseList;
    }
}
