/*
 * Adds fetching a category's businesses to the like and unlike requests it inherits. All of them
 * run through the same request helper and subscription.
 */
package za.co.immedia.alchemy.interactors;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDListingsInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.listings.listeners.SDListingsInteractorListener;

public class SDListingsInteractorImpl extends SDBusinessDetailInteractorImpl implements SDListingsInteractor {
    /**
     * Kept with its listings type because the inherited field is private. The same object also
     * receives the like, unlike and error callbacks.
     */
    private final SDListingsInteractorListener listener;

    public SDListingsInteractorImpl(SDListingsInteractorListener listener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        super(listener, compositeSubscriptionProvider, networkManager);
        this.listener = listener;
    }

    @Override
    public void fetchBusinesses(String categoryId) {
        request(networkManager.getBusinesses(categoryId), listener::onFetchBusinesses);
    }
}
