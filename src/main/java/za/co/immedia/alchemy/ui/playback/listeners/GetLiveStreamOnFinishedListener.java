/*
 * Callback for the live stream list request, with the stream groups on success or the failure
 * otherwise.
 */
package za.co.immedia.alchemy.ui.playback.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;

public interface GetLiveStreamOnFinishedListener {

    void onSuccess(List<MultiStreamResponse> multiStreamResponses);

    void onError(Throwable throwable);
}
