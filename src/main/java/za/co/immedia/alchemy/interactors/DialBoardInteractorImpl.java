/*
 * Loads the dial board items through the NetworkManager given at construction and hands them to
 * the listener passed with each call. The request runs on a new thread, is delivered on the
 * Android main thread, and joins the caller's CompositeSubscription, so the caller can cancel it.
 */
package za.co.immedia.alchemy.interactors;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.DialBoardInteractor;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.dialboard.listeners.GetDialBoardOnFinishedListener;

/**
 * Fetches the dial board from the static API on a new thread and reports on the main thread.
 */
public class DialBoardInteractorImpl implements DialBoardInteractor {

    private NetworkManager mNetworkManager;

    public DialBoardInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    @Override
    public void fetchDialBoardItems(CompositeSubscription compositeSubscription, final GetDialBoardOnFinishedListener listener) {
        // Only onNext and onError reach the listener. onCompleted is empty, so a stream that ends
        // without emitting calls neither listener method, and unsubscribing the passed
        // CompositeSubscription before the response arrives silences both.
        compositeSubscription.add(mNetworkManager.getDialBoardItems()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DialBoardItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(List<DialBoardItem> dialBoardItems) {
                        // An empty body reaches the view as an empty list, not null.
                        listener.onSuccess(dialBoardItems != null ? dialBoardItems : new ArrayList<DialBoardItem>());
                    }
                }));
    }
}
