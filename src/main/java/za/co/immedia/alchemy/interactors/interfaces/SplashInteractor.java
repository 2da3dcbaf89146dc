/*
 * Loads the featured campaigns; the signature, listener type included, matches
 * HomeInteractor.fetchFeaturedCampaigns.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.splash.listeners.GetFeaturedItemsOnFinishedListener;

public interface SplashInteractor {

    void fetchFeaturedCampaigns(CompositeSubscription compositeSubscription, GetFeaturedItemsOnFinishedListener listener);
}
