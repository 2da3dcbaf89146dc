/*
 * Sends, clears and checks the panic alert through NetworkManager. Sending and deleting share
 * subscribeToResponse, which treats any emitted Response as success. Checking reduces the returned
 * map of booleans to a single active flag. Every call runs on a new thread, reports on the main
 * thread and joins the caller's CompositeSubscription.
 */
package za.co.immedia.alchemy.interactors;

import com.google.gson.internal.LinkedTreeMap;

import retrofit.client.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contact.listeners.GetPanicAlertOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;

/**
 * Panic alert calls on the authorized API: POST, DELETE and GET /api/{tenantId}/panic.
 */
public class PanicButtonInteractorImpl implements PanicButtonInteractor {

    private NetworkManager mNetworkManager;

    public PanicButtonInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    @Override
    public void sendPanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener) {
        subscribeToResponse(compositeSubscription, mNetworkManager.sendPanicAlert(), listener);
    }

    @Override
    public void deletePanicAlert(CompositeSubscription compositeSubscription, PanicAlertOnFinishedListener listener) {
        // Uses the same path as sendPanicAlert, so a successful delete also reaches onSuccess with
        // no data.
        subscribeToResponse(compositeSubscription, mNetworkManager.deletePanicAlert(), listener);
    }

    @Override
    public void fetchPanicAlert(CompositeSubscription compositeSubscription, final GetPanicAlertOnFinishedListener listener) {
        compositeSubscription.add(mNetworkManager.getPanicAlert()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LinkedTreeMap<String, Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    // For example, a map holding one entry set to true yields true, one set to
                    // false yields false, and an empty map or a null item yields false.
                    @Override
                    public void onNext(LinkedTreeMap<String, Boolean> panicAlert) {
                        // The body is a single-entry JSON object of booleans; any true value
                        // means an alert is active. An empty or missing body means none is.
                        listener.onSuccess(panicAlert != null && panicAlert.containsValue(Boolean.TRUE));
                    }
                }));
    }

    /**
     * Success is judged by status alone, so the response body is not read.
     */
    private void subscribeToResponse(CompositeSubscription compositeSubscription, Observable<Response> request, final PanicAlertOnFinishedListener listener) {
        // Success is reported from onNext, so a stream that completes without emitting a Response
        // reports neither success nor failure.
        compositeSubscription.add(request
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(Response response) {
                        listener.onSuccess();
                    }
                }));
    }
}
