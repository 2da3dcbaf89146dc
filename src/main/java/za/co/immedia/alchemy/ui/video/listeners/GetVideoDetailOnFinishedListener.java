package za.co.immedia.alchemy.ui.video.listeners;

import za.co.immedia.alchemy.models.video.VideoItemDetail;

/**
 * Outcome of one video's detail request.
 */
public interface GetVideoDetailOnFinishedListener {

    void onSuccess(VideoItemDetail videoItemDetail);

    void onError(Throwable throwable);
}
