/*
 * Callback pair for loading support categories: the list on success, else the failure.
 */
package za.co.immedia.alchemy.ui.support.listeners;

import java.util.List;

import za.co.immedia.alchemy.models.SupportCategories;

public interface GetSupportCategoriesOnFinishedListener {

    void onSuccess(List<SupportCategories> supportCategories);

    void onError(Throwable throwable);
}
