package za.co.immedia.alchemy.ui.services.listings.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusinessResponse;
import za.co.immedia.alchemy.ui.services.details.listeners.SDBusinessDetailInteractorListener;

/**
 * The detail screen's like and unlike callbacks, plus the category's businesses.
 */
public interface SDListingsInteractorListener extends SDBusinessDetailInteractorListener {

    void onFetchBusinesses(List<ServiceDirectoryBusinessResponse> serviceDirectoryBusinessResponses);
}
