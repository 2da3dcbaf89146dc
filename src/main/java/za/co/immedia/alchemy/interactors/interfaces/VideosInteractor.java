package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.video.listeners.GetVideoDetailOnFinishedListener;
import za.co.immedia.alchemy.ui.video.listeners.GetVideoItemsOnFinishedListener;

/**
 * Video store requests. Each joins the CompositeSubscription passed in and reports on the main
 * thread.
 */
public interface VideosInteractor {

    void fetchVideoItems(CompositeSubscription compositeSubscription, GetVideoItemsOnFinishedListener listener);

    void fetchVideoDetail(CompositeSubscription compositeSubscription, String path, GetVideoDetailOnFinishedListener listener);
}
