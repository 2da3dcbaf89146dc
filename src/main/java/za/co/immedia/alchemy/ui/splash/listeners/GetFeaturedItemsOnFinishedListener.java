/*
 * Reports the outcome of a featured-items fetch: items found, none found, or failure.
 */
package za.co.immedia.alchemy.ui.splash.listeners;

import java.util.ArrayList;

import za.co.immedia.alchemy.models.featured.FeaturedItem;

public interface GetFeaturedItemsOnFinishedListener {

    void onSuccess(ArrayList<FeaturedItem> items);

    void onEmpty();

    void onError(Throwable error);
}
