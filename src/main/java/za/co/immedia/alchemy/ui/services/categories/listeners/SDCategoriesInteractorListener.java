/*
 * Callback pair for loading service directory categories: the whole list on success, or an error
 * given as a message string rather than a Throwable.
 */
package za.co.immedia.alchemy.ui.services.categories.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryCategoryResponse;

public interface SDCategoriesInteractorListener {

    void onFetchServiceDirectoryCategories(List<ServiceDirectoryCategoryResponse> serviceDirectoryCategoryList);

    void onError(String errMsg);
}
