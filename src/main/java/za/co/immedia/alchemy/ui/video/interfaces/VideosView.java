package za.co.immedia.alchemy.ui.video.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;

/**
 * The videos tab as its presenter sees it: the list, its loaders, and the video picked to play.
 */
public interface VideosView {

    CompositeSubscription getCompositeSubscription();

    /**
     * Shows the server's list; it replaces what was shown before.
     */
    void addVideoItems(List<VideoItem> videoItems);

    void startRefreshLoader();

    void startPagingLoader();

    void stopRefreshLoader();

    void stopPagingLoader();

    /**
     * A failed list request: the error view replaces the list.
     */
    void showError(Throwable throwable);

    /**
     * A row was tapped; itemId is the path the detail request takes.
     */
    void startVideoPlayback(String itemId);

    void playVideo(VideoItemDetail videoItemDetail);

    /**
     * A failed detail request: a message dialog over the list.
     */
    void showErrorMessage(Throwable error);

    void setVideoResponse(VideoItemDetail videoResponse);
}
