package za.co.immedia.alchemy.interactors.listeners;

import retrofit.client.Response;

/**
 * Result of removing this device's push registration.
 */
public interface DeleteDeviceOnFinishedListener {

    void onSuccess(Response response);

    void onError(Throwable error);
}
