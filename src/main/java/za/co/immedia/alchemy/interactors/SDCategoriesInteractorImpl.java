/*
 * Fetches the service directory categories on a new thread and passes the list, or the error's
 * message, to the listener on Android's main thread. The CompositeSubscription is taken from the
 * provider on first use, and again whenever onDetach has unsubscribed it, so a fetch after a
 * detach still reports.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import javax.inject.Provider;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDCategoriesInteractor;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryCategoryResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.categories.listeners.SDCategoriesInteractorListener;

public class SDCategoriesInteractorImpl implements SDCategoriesInteractor {
    private final SDCategoriesInteractorListener listener;
    private final Provider<CompositeSubscription> compositeSubscriptionProvider;
    private final NetworkManager networkManager;
    /**
     * Null until the first fetch, and replaced rather than reused once it is unsubscribed.
     */
    private CompositeSubscription compositeSubscription;

    public SDCategoriesInteractorImpl(SDCategoriesInteractorListener listener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        this.listener = listener;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        this.networkManager = networkManager;
    }

    @Override
    public void fetchServiceDirectoryCategories() {
        // Adding to an unsubscribed composite would unsubscribe the new request immediately, hence
        // the check before each fetch.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = compositeSubscriptionProvider.get();
        }
        compositeSubscription.add(networkManager.getBusinessDirCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ServiceDirectoryCategoryResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message reaches the listener, and it may be null.
                        listener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(List<ServiceDirectoryCategoryResponse> categories) {
                        listener.onFetchServiceDirectoryCategories(categories);
                    }
                }));
    }

    @Override
    public void onDetach() {
        // Cancels any fetch in flight, so no callback reaches a detached listener. The null check
        // covers detaching before any fetch has run.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
