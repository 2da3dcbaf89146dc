/*
 * Four loads for the home screen, each given the caller's CompositeSubscription and its own
 * listener; the profile fetch and the device check are both keyed by the push registration id.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.home.listeners.OnCheckDeviceListener;
import za.co.immedia.alchemy.ui.home.listeners.OnFetchLiveStreamListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileListener;
import za.co.immedia.alchemy.ui.splash.listeners.GetFeaturedItemsOnFinishedListener;

/**
 * What the home screen loads from the server.
 */
public interface HomeInteractor {

    /**
     * Takes the same listener type as OtpInteractor.fetchCurrentUser.
     */
    void fetchCurrentUser(CompositeSubscription compositeSubscription, String registrationId, OnFetchProfileListener listener);

    void checkDevice(CompositeSubscription compositeSubscription, String registrationId, OnCheckDeviceListener listener);

    void fetchLiveStream(CompositeSubscription compositeSubscription, OnFetchLiveStreamListener listener);

    void fetchFeaturedCampaigns(CompositeSubscription compositeSubscription, GetFeaturedItemsOnFinishedListener listener);
}
