package za.co.immedia.alchemy.interactors.listeners;

import za.co.immedia.alchemy.models.devices.DeviceIdResponse;

/**
 * Result of registering this device for push: the server's registration id.
 */
public interface CreateDeviceOnFinishedListener {

    void onSuccess(DeviceIdResponse deviceIdResponse);

    void onError(Throwable error);
}
