package za.co.immedia.alchemy.models.devices;

/**
 * Replaces the push token of an already registered device.
 */
public class DeviceUpdateRequest {

    public String registrationId;

    public String token;

    public String deviceType;

    public DeviceUpdateRequest() {
    }

    public DeviceUpdateRequest(String registrationId, String token, String deviceType) {
        this.registrationId = registrationId;
        this.token = token;
        this.deviceType = deviceType;
    }
}
