/*
 * Header row of a podcast list; its item view must itself be a TextView, because setHeaderText
 * casts it directly.
 */
package za.co.immedia.alchemy.viewholder.podcast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderItemPodcast extends RecyclerView.ViewHolder {

    public HeaderItemPodcast(View itemView) {
        super(itemView);
    }

    public void setHeaderText(String headerText) {
        ((TextView) itemView).setText(headerText);
    }
}
