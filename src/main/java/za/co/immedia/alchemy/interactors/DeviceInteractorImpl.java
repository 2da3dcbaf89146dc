/*
 * Registers this device's push token through NetworkManager.createDevice and removes a
 * registration through deleteDevice. Each result is reported to its own listener. Rather than
 * taking a CompositeSubscription per call, this class holds the one given at construction.
 * Unsubscribing that composite cancels every pending device request made through this instance.
 */
package za.co.immedia.alchemy.interactors;

import retrofit.client.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.models.devices.DeviceIdResponse;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Registers and removes this device for push. Requests run off the main thread and report on it;
 * they join the CompositeSubscription this interactor was built with.
 */
public class DeviceInteractorImpl implements DeviceInteractor {

    /**
     * The device type the server records for this app.
     */
    public static final String DEVICE_TYPE = "Android";

    /**
     * Fixed at construction and shared by both requests. Once it has been unsubscribed, RxJava 1
     * unsubscribes anything added later straight away, so further calls on this instance never
     * reach their listener.
     */
    private final CompositeSubscription mCompositeSubscription;
    private final NetworkManager mNetworkManager;

    public DeviceInteractorImpl(CompositeSubscription compositeSubscription, NetworkManager networkManager) {
        mCompositeSubscription = compositeSubscription;
        mNetworkManager = networkManager;
    }

    @Override
    public void addDevice(String pushToken, final CreateDeviceOnFinishedListener listener) {
        // The request pairs the caller's push token with DEVICE_TYPE; the token is not checked for
        // null or empty here.
        DeviceCreateRequest request = new DeviceCreateRequest(pushToken, DEVICE_TYPE);
        mCompositeSubscription.add(mNetworkManager.createDevice(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceIdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(DeviceIdResponse deviceIdResponse) {
                        // The DeviceIdResponse is passed on whole; storing anything from it is up
                        // to the listener.
                        listener.onSuccess(deviceIdResponse);
                    }
                }));
    }

    @Override
    public void deleteDevice(String registrationId, final DeleteDeviceOnFinishedListener listener) {
        // registrationId goes to NetworkManager unchanged.
        mCompositeSubscription.add(mNetworkManager.deleteDevice(registrationId)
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
                        // Success hands over the raw Retrofit Response, so the listener can
                        // inspect its status or headers itself.
                        listener.onSuccess(response);
                    }
                }));
    }
}
