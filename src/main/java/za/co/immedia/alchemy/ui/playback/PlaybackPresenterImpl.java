/*
 * Asks the interactor for the live stream list and passes the result to the playback view through
 * an anonymous listener. On success the bottom sheet is set up first, then it is collapsed when
 * fewer than two groups came back, and the list is handed over only when it holds at least one
 * group. A failure is only logged.
 */
package za.co.immedia.alchemy.ui.playback;

import java.util.List;

import timber.log.Timber;

import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;

/**
 * The stream list is a public, unauthenticated request; a failure leaves the player as it is (the
 * socket or the next poll brings the list).
 */
public class PlaybackPresenterImpl implements PlaybackPresenter {

    private final PlaybackView mPlaybackView;
    private final PlaybackInteractor mPlaybackInteractor;

    public PlaybackPresenterImpl(PlaybackView playbackView, PlaybackInteractor playbackInteractor) {
        mPlaybackView = playbackView;
        mPlaybackInteractor = playbackInteractor;
    }

    @Override
    public void fetchLiveStream() {
        mPlaybackInteractor.fetchLiveStream(new GetLiveStreamOnFinishedListener() {
            @Override
            public void onSuccess(List<MultiStreamResponse> multiStreamResponses) {
                mPlaybackView.initialiseBottomSheet();
                // A null list or one with a single group (size 1) hides the expanded sheet; with 2
                // or more groups the sheet is left as it is.
                if (multiStreamResponses == null || multiStreamResponses.size() < 2) {
                    mPlaybackView.hideExpandedBottomSheet();
                }
                // A null or empty list is not passed on, which keeps the view's rule that the list
                // holds at least one group.
                if (multiStreamResponses != null && !multiStreamResponses.isEmpty()) {
                    mPlaybackView.setMultiStreamResponses(multiStreamResponses);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable, "Live stream list failed");
            }
        });
    }
}
