package za.co.immedia.alchemy.interactors.interfaces;

import za.co.immedia.alchemy.interactors.listeners.CreateDeviceOnFinishedListener;
import za.co.immedia.alchemy.interactors.listeners.DeleteDeviceOnFinishedListener;

/**
 * This device's push registration on the server.
 */
public interface DeviceInteractor {

    /**
     * PUT devices with the push token; the answer carries the registration id.
     */
    void addDevice(String pushToken, CreateDeviceOnFinishedListener listener);

    /**
     * DELETE devices/{registrationId}.
     */
    void deleteDevice(String registrationId, DeleteDeviceOnFinishedListener listener);
}
