package za.co.immedia.alchemy.viewholder.podcast;

import android.view.View;

/**
 * An expanded podcast row; it has the plain row's layout and behaviour.
 */
public class ListItemPodcastExpanded extends ListItemPodcast {

    public ListItemPodcastExpanded(View itemView) {
        super(itemView);
    }
}
