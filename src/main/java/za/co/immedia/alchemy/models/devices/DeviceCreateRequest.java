package za.co.immedia.alchemy.models.devices;

/**
 * Registers this device's push token. One shared instance is provided by AlchemyModule.
 */
public class DeviceCreateRequest {

    public String token;

    public String deviceType;

    public DeviceCreateRequest() {
    }

    public DeviceCreateRequest(String token, String deviceType) {
        this.token = token;
        this.deviceType = deviceType;
    }
}
