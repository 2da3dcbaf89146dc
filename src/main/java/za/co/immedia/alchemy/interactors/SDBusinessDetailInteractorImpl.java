/*
 * Sends like and unlike requests for a business and routes each result to its own listener method,
 * while errors reach the listener as their message. Subclasses add further requests through the
 * shared request helper. That helper takes a CompositeSubscription from the provider on first use,
 * and takes a new one once onDetach has unsubscribed it.
 */
package za.co.immedia.alchemy.interactors;

import javax.inject.Provider;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SDBusinessDetailInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.services.details.listeners.SDBusinessDetailInteractorListener;

/**
 * Like and unlike are authorized calls: without a valid access token they fail and the listener
 * gets the error's message.
 */
public class SDBusinessDetailInteractorImpl implements SDBusinessDetailInteractor {
    private final SDBusinessDetailInteractorListener listener;
    /**
     * Supplies a new composite whenever the current one is missing or already unsubscribed.
     */
    private final Provider<CompositeSubscription> compositeSubscriptionProvider;
    /**
     * Protected so subclasses can build their own observables to pass to request.
     */
    protected final NetworkManager networkManager;
    private CompositeSubscription compositeSubscription;

    public SDBusinessDetailInteractorImpl(SDBusinessDetailInteractorListener listener, Provider<CompositeSubscription> compositeSubscriptionProvider, NetworkManager networkManager) {
        this.listener = listener;
        this.compositeSubscriptionProvider = compositeSubscriptionProvider;
        this.networkManager = networkManager;
    }

    /**
     * Runs the request off the main thread and reports on it; the error's message goes to the
     * listener.
     */
    protected <T> void request(Observable<T> observable, Action1<T> onSuccess) {
        // An unsubscribed composite would unsubscribe anything added to it straight away, so after
        // onDetach the next request first gets a new one. For example, detach followed by like
        // yields a fresh composite, and the like still reports.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = compositeSubscriptionProvider.get();
        }
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage may return null, so the listener can receive a null string.
                        listener.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(T result) {
                        onSuccess.call(result);
                    }
                }));
    }

    @Override
    public void likeBusiness(String businessId) {
        request(networkManager.likeBusiness(businessId), listener::onLikeBusiness);
    }

    @Override
    public void unlikeBusiness(String businessId) {
        request(networkManager.unlikeBusiness(businessId), listener::onUnlikeBusiness);
    }

    @Override
    public void onDetach() {
        // The composite is null before the first request. After this call, the next request
        // replaces it.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
