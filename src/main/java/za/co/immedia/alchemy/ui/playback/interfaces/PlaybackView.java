package za.co.immedia.alchemy.ui.playback.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;

/**
 * The live player as its presenter sees it. initialiseBottomSheet must run before
 * setMultiStreamResponses, which needs the sheet's behaviour.
 */
public interface PlaybackView {

    CompositeSubscription getCompositeSubscription();

    void setPlaybackLiveStreamInformation(RewindPlaybackState rewindPlaybackState);

    /**
     * The list holds at least one group; with more than one, the stream picker is shown.
     */
    void setMultiStreamResponses(List<MultiStreamResponse> multiStreamResponses);

    void hideExpandedBottomSheet();

    void initialiseBottomSheet();
}
