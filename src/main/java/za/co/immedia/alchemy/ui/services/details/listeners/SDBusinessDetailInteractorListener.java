/*
 * Results of liking and unliking a business, each with its LikeResponse, plus a callback carrying
 * an error message.
 */
package za.co.immedia.alchemy.ui.services.details.listeners;

import za.co.immedia.alchemy.models.servicedirectory.LikeResponse;

public interface SDBusinessDetailInteractorListener {

    void onError(String message);

    void onLikeBusiness(LikeResponse likeResponse);

    void onUnlikeBusiness(LikeResponse unlikeResponse);
}
