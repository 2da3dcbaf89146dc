package za.co.immedia.alchemy.models.servicedirectory;

/**
 * List entry of the categories call; the category is under "data".
 */
public class ServiceDirectoryCategoryResponse {

    private ServiceDirectoryCategory data;

    public ServiceDirectoryCategory getData() {
        return data;
    }
}
