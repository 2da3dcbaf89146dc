/*
 * Turns the featured-items response into one of three listener outcomes: a list of items, an empty
 * result, or an error. The request runs on a new thread, and the outcome is delivered on Android's
 * main thread.
 */
package za.co.immedia.alchemy.interactors;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SplashInteractor;
import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.models.featured.FeaturedItemsResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.splash.listeners.GetFeaturedItemsOnFinishedListener;

/**
 * Fetches the featured campaigns for the splash screen.
 */
public class SplashInteractorImpl implements SplashInteractor {

    private final NetworkManager mNetworkManager;

    public SplashInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void fetchFeaturedCampaigns(CompositeSubscription compositeSubscription, GetFeaturedItemsOnFinishedListener listener) {
        // The caller's composite holds the request, so its owner decides when pending results are
        // dropped.
        compositeSubscription.add(mNetworkManager.getFeaturedItems()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeaturedItemsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(FeaturedItemsResponse featuredItems) {
                        // A null or empty response goes to onEmpty instead, so onSuccess always
                        // receives at least one item. A response of three items becomes a
                        // three-item list.
                        if (featuredItems == null || featuredItems.isEmpty()) {
                            listener.onEmpty();
                        } else {
                            // The response is passed to the ArrayList copy constructor, so the
                            // listener gets a separate list holding the same items.
                            listener.onSuccess(new ArrayList<FeaturedItem>(featuredItems));
                        }
                    }
                }));
    }
}
