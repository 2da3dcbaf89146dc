/*
 * Serves the home screen's four requests, partly by direct calls and partly by delegation. Device
 * validity and live streams are requested here on a new thread and delivered on the main thread.
 * The current profile and the featured campaigns are delegated to a RegisterInteractorImpl and a
 * SplashInteractorImpl that this object builds around the same NetworkManager. Every method takes
 * the caller's CompositeSubscription and listener, so cancellation and result handling stay with
 * the caller.
 */
package za.co.immedia.alchemy.interactors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.home.listeners.OnCheckDeviceListener;
import za.co.immedia.alchemy.ui.home.listeners.OnFetchLiveStreamListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.splash.listeners.GetFeaturedItemsOnFinishedListener;

/**
 * Loads the signed-in user, the device's push registration, the live streams and the featured
 * campaigns for the home screen.
 */
public class HomeInteractorImpl implements HomeInteractor {

    private final NetworkManager mNetworkManager;
    /**
     * Built here rather than injected, and sharing the NetworkManager, so the featured-campaign
     * request is the one SplashInteractorImpl makes.
     */
    private final SplashInteractorImpl mFeaturedInteractor;
    /** The profile request shared with sign-in. */
    private final RegisterInteractorImpl mUserRequests;

    public HomeInteractorImpl(NetworkManager networkManager, GlobalLabsNetworkManager globalLabsNetworkManager) {
        mNetworkManager = networkManager;
        mFeaturedInteractor = new SplashInteractorImpl(networkManager);
        mUserRequests = new RegisterInteractorImpl(networkManager);
    }

    @Override
    public void fetchCurrentUser(CompositeSubscription compositeSubscription, String registrationId, OnFetchProfileListener listener) {
        mUserRequests.fetchCurrentProfile(compositeSubscription, registrationId, listener);
    }

    @Override
    public void checkDevice(CompositeSubscription compositeSubscription, String registrationId, OnCheckDeviceListener listener) {
        // The registrationId is passed straight to the validity check, and whatever the network
        // layer emits goes to listener.onSuccess unchanged.
        compositeSubscription.add(mNetworkManager.getIsDeviceValid(registrationId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void fetchLiveStream(CompositeSubscription compositeSubscription, OnFetchLiveStreamListener listener) {
        // Unlike PlaybackInteractorImpl, this takes the subscription per call, so the home screen
        // decides which subscription the live stream request joins and when it is cancelled.
        compositeSubscription.add(mNetworkManager.getLiveStream()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void fetchFeaturedCampaigns(CompositeSubscription compositeSubscription, GetFeaturedItemsOnFinishedListener listener) {
        mFeaturedInteractor.fetchFeaturedCampaigns(compositeSubscription, listener);
    }
}
