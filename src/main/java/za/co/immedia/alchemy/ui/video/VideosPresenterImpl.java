/*
 * Fetches the video list and a single video's detail through the interactor, tying every request
 * to the view's subscription. Each error branch checks for UnauthorizedException. If found,
 * refreshAccessToken runs, and on success it calls the same method again with the same arguments,
 * so the loader started by the first call is started again rather than stopped.
 */
package za.co.immedia.alchemy.ui.video;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.interfaces.VideosInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideosView;
import za.co.immedia.alchemy.ui.video.listeners.GetVideoDetailOnFinishedListener;
import za.co.immedia.alchemy.ui.video.listeners.GetVideoItemsOnFinishedListener;

/**
 * Drives the videos tab. A 401 renews the access token and repeats the request; a refused renewal
 * signs the user out and shows the error view.
 */
public class VideosPresenterImpl implements VideosPresenter {

    private final VideosView mVideosView;
    private final VideosInteractor mVideosInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    public VideosPresenterImpl(VideosView videosView, VideosInteractor videosInteractor, UserAccountInteractor userAccountInteractor) {
        mVideosView = videosView;
        mVideosInteractor = videosInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public void fetchVideoItems(final Activity activity) {
        // Only the refresh loader is used; this presenter never starts or stops the paging loader.
        mVideosView.startRefreshLoader();
        mVideosInteractor.fetchVideoItems(mVideosView.getCompositeSubscription(), new GetVideoItemsOnFinishedListener() {
            @Override
            public void onSuccess(List<VideoItem> videoItems) {
                mVideosView.stopRefreshLoader();
                mVideosView.addVideoItems(videoItems != null ? videoItems : new ArrayList<>());
            }

            @Override
            public void onError(Throwable throwable) {
                // Each 401 triggers one renewal and one repeat. A repeat that again gets 401
                // renews again, for as long as renewals succeed.
                if (throwable instanceof UnauthorizedException) {
                    // activity is not used by the request; it is only carried into the repeated
                    // call.
                    refreshAccessToken(() -> fetchVideoItems(activity));
                } else {
                    // The view stops both loaders itself.
                    mVideosView.showError(throwable);
                }
            }
        });
    }

    @Override
    public void getVideoDetail(final String itemId) {
        mVideosView.startRefreshLoader();
        mVideosInteractor.fetchVideoDetail(mVideosView.getCompositeSubscription(), itemId, new GetVideoDetailOnFinishedListener() {
            @Override
            public void onSuccess(VideoItemDetail videoItemDetail) {
                mVideosView.stopRefreshLoader();
                mVideosView.playVideo(videoItemDetail);
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike the non-401 path, the loader is left running while the token is renewed
                // and the detail is requested again.
                if (throwable instanceof UnauthorizedException) {
                    refreshAccessToken(() -> getVideoDetail(itemId));
                } else {
                    mVideosView.stopRefreshLoader();
                    mVideosView.showErrorMessage(throwable);
                }
            }
        });
    }

    /**
     * retry runs only after a successful renewal. On failure the user is signed out first, then
     * the list's error view is shown even when a detail request caused it, and stopping the
     * loaders is left to the view.
     */
    private void refreshAccessToken(Runnable retry) {
        mUserAccountInteractor.refreshAccessToken(mVideosView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
            @Override
            public void onSuccess() {
                retry.run();
            }

            @Override
            public void onError(Throwable error) {
                mUserAccountInteractor.signOut();
                mVideosView.showError(error);
            }
        });
    }
}
