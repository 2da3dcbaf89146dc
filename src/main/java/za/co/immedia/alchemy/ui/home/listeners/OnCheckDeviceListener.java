/*
 * Callback for a device check: onSuccess receives the DeviceValidResponse and onError receives the
 * failure.
 */
package za.co.immedia.alchemy.ui.home.listeners;

import za.co.immedia.alchemy.models.devices.DeviceValidResponse;

public interface OnCheckDeviceListener {

    void onSuccess(DeviceValidResponse deviceValidResponse);

    void onError(Throwable error);
}
