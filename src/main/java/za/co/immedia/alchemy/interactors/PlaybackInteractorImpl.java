/*
 * Requests the live stream list for playback and delivers it to a per-call listener on the Android
 * main thread. The CompositeSubscription is fixed at construction, so every request joins it and
 * the owner cancels them all through it.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.MultiStreamResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.playback.listeners.GetLiveStreamOnFinishedListener;

public class PlaybackInteractorImpl implements PlaybackInteractor {

    private final NetworkManager mNetworkManager;
    /**
     * Once this subscription is unsubscribed, a later fetchLiveStream call is unsubscribed as soon
     * as it is added, and its listener never hears back.
     */
    private final CompositeSubscription mCompositeSubscription;

    public PlaybackInteractorImpl(NetworkManager networkManager, CompositeSubscription compositeSubscription) {
        mNetworkManager = networkManager;
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void fetchLiveStream(final GetLiveStreamOnFinishedListener listener) {
        mCompositeSubscription.add(mNetworkManager.getLiveStream()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MultiStreamResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(List<MultiStreamResponse> multiStreamResponses) {
                        // The list is forwarded as emitted, without a null or empty check.
                        listener.onSuccess(multiStreamResponses);
                    }
                }));
    }
}
