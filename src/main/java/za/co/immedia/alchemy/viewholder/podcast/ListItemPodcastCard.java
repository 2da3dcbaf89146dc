package za.co.immedia.alchemy.viewholder.podcast;

import android.view.View;

/**
 * A featured podcast (list_item_podcast_card, same ids as the plain row).
 */
public class ListItemPodcastCard extends ListItemPodcast {

    public ListItemPodcastCard(View itemView) {
        super(itemView);
    }

    public void setPlayStopImageButtonClickListener(View.OnClickListener listener) {
        mPlayPauseImageButton.setOnClickListener(listener);
    }
}
