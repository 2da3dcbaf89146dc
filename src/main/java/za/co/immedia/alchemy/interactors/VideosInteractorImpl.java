/*
 * Serves the video screens with two reads: the full video list, and one video's detail chosen by
 * path. Each is passed from NetworkManager to its listener's onSuccess or onError. Requests join
 * the CompositeSubscription the caller passes, so the caller decides when pending callbacks are
 * dropped. The object itself holds only its NetworkManager.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.VideosInteractor;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.video.listeners.GetVideoDetailOnFinishedListener;
import za.co.immedia.alchemy.ui.video.listeners.GetVideoItemsOnFinishedListener;

/**
 * Runs video store requests on a new thread and reports on the main thread.
 */
public class VideosInteractorImpl implements VideosInteractor {

    private final NetworkManager mNetworkManager;

    public VideosInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void fetchVideoItems(CompositeSubscription compositeSubscription, final GetVideoItemsOnFinishedListener listener) {
        // Once the caller unsubscribes its composite, a list still in flight never reaches the
        // listener.
        compositeSubscription.add(mNetworkManager.getVideos()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VideoItem>>() {
                    // Ignored. A completion without a value leaves the listener uncalled.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(List<VideoItem> videoItems) {
                        listener.onSuccess(videoItems);
                    }
                }));
    }

    @Override
    public void fetchVideoDetail(CompositeSubscription compositeSubscription, String path, final GetVideoDetailOnFinishedListener listener) {
        // path is passed to NetworkManager unchanged and selects which video's detail is loaded.
        compositeSubscription.add(mNetworkManager.getVideoItemDetail(path)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoItemDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(VideoItemDetail videoItemDetail) {
                        // The detail object is passed on as the server returned it.
                        listener.onSuccess(videoItemDetail);
                    }
                }));
    }
}
