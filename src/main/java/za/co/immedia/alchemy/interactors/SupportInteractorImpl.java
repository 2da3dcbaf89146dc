/*
 * Loads the support categories and submits support requests for the support screen, handing each
 * emitted value to the listener's onSuccess and each failure to its onError. Both methods take the
 * caller's CompositeSubscription, so pending callbacks are dropped when that owner unsubscribes
 * it. Between calls the object holds only the NetworkManager.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SupportInteractor;
import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.support.listeners.GetSupportCategoriesOnFinishedListener;
import za.co.immedia.alchemy.ui.support.listeners.SendSupportRequestOnFinishedListener;

/**
 * GET /api/{tenantId}/support/categories and POST /api/support, run on a new thread and reported
 * on the main thread.
 */
public class SupportInteractorImpl implements SupportInteractor {

    /**
     * Set once in the constructor and never reassigned here, though not declared final.
     */
    private NetworkManager mNetworkManager;

    public SupportInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    @Override
    public void fetchSupportCategories(CompositeSubscription compositeSubscription, final GetSupportCategoriesOnFinishedListener listener) {
        // Joining the caller's composite means unsubscribing it drops this result. Adding to a
        // composite that is already unsubscribed cancels the request at once.
        compositeSubscription.add(mNetworkManager.getSupportCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SupportCategories>>() {
                    // Does nothing, so the listener learns of success only through onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(List<SupportCategories> supportCategories) {
                        listener.onSuccess(supportCategories);
                    }
                }));
    }

    @Override
    public void sendSupportRequest(CompositeSubscription compositeSubscription, SupportRequest supportRequest, final SendSupportRequestOnFinishedListener listener) {
        // The SupportRequest is sent as given.
        compositeSubscription.add(mNetworkManager.requestSupport(supportRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SupportRequest>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(SupportRequest response) {
                        // The server's reply is read back as a SupportRequest and passed on, so
                        // the listener sees what the server returned rather than what was sent.
                        listener.onSuccess(response);
                    }
                }));
    }
}
