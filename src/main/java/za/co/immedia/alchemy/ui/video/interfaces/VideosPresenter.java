package za.co.immedia.alchemy.ui.video.interfaces;

import android.app.Activity;

/**
 * Loads the videos list and the detail of the video to play.
 */
public interface VideosPresenter {

    void fetchVideoItems(Activity activity);

    /**
     * Fetches the detail at the item's path, then asks the view to play it.
     */
    void getVideoDetail(String itemId);
}
