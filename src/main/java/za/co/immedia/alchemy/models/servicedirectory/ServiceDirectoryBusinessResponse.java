package za.co.immedia.alchemy.models.servicedirectory;

/**
 * List entry of the businesses call; the business is under "data".
 */
public class ServiceDirectoryBusinessResponse {

    private ServiceDirectoryBusiness data;

    public ServiceDirectoryBusiness getData() {
        return data;
    }
}
