/*
 * Callback for a live stream fetch: onSuccess receives the list of MultiStreamResponse streams and
 * onError receives the failure.
 */
package za.co.immedia.alchemy.ui.home.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;

public interface OnFetchLiveStreamListener {

    void onSuccess(List<MultiStreamResponse> streams);

    void onError(Throwable error);
}
