package za.co.immedia.alchemy.ui.video.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.video.VideoItem;

/**
 * Outcome of the videos list request.
 */
public interface GetVideoItemsOnFinishedListener {

    void onSuccess(List<VideoItem> videoItems);

    void onError(Throwable throwable);
}
