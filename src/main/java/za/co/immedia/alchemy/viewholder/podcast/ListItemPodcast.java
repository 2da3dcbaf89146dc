/*
 * Binds one podcast item into a recycler row: title, description, a centre-cropped image and a
 * play/pause button whose icon and spoken description follow the item's playing state. The adapter
 * creates the holder once per row view and calls setPodcastItem on each bind. It also uses the
 * listener setters to route share and play/pause taps. setPlayImageButton and setPauseImageButton
 * can be called on their own to flip the button without rebinding the row.
 */
package za.co.immedia.alchemy.viewholder.podcast;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.podcasts.model.PodcastDataItem;
import za.co.immedia.alchemy.utils.ImageLoader;

/**
 * A podcast row (list_item_podcast); the play button shows pause while the item is playing.
 */
public class ListItemPodcast extends RecyclerView.ViewHolder {

    public final ImageButton mShareImageButton;
    /**
     * Package-private rather than private, so subclasses in this package can attach their own
     * listener to the same button.
     */
    final ImageButton mPlayPauseImageButton;
    private final ImageView mImageView;
    private final TextView mTitleTextView;
    private final TextView mDescriptionTextView;

    public ListItemPodcast(View itemView) {
        super(itemView);
        mShareImageButton = itemView.findViewById(R.id.list_item_podcast_share_button);
        mPlayPauseImageButton = itemView.findViewById(R.id.list_item_podcast_play_pause_button);
        mImageView = itemView.findViewById(R.id.list_item_podcast_image);
        mTitleTextView = itemView.findViewById(R.id.list_item_podcast_title);
        mDescriptionTextView = itemView.findViewById(R.id.list_item_podcast_description);
    }

    public void setPodcastItem(PodcastDataItem item) {
        mTitleTextView.setText(item.title);
        mDescriptionTextView.setText(item.description);
        // The image is requested again on every bind, so a recycled row asks for the new item's
        // URL.
        new ImageLoader().loadImageCenterCrop(itemView.getContext(), item.imageUrl, mImageView);
        // Both branches set the icon and its description, so a recycled row never keeps the
        // previous item's button state.
        if (item.isPlaying()) {
            setPauseImageButton();
        } else {
            setPlayImageButton();
        }
    }

    public void setPlayImageButton() {
        mPlayPauseImageButton.setImageResource(R.drawable.ic_play_frame_1);
        // The content description changes with the icon, so accessibility services announce the
        // action the next tap will take.
        mPlayPauseImageButton.setContentDescription(itemView.getContext().getString(R.string.label_play));
    }

    public void setPauseImageButton() {
        mPlayPauseImageButton.setImageResource(R.drawable.ic_pause);
        mPlayPauseImageButton.setContentDescription(itemView.getContext().getString(R.string.label_pause));
    }

    public void setShareImageButtonClickListener(View.OnClickListener listener) {
        mShareImageButton.setOnClickListener(listener);
    }

    public void setPlayPauseImageButtonClickListener(View.OnClickListener listener) {
        mPlayPauseImageButton.setOnClickListener(listener);
    }
}
