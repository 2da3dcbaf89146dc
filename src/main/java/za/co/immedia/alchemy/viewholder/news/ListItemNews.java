package za.co.immedia.alchemy.viewholder.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.ImageLoader;

/**
 * Row of a news or competition item (layout list_item_news): image, title and description.
 */
public class ListItemNews extends RecyclerView.ViewHolder {

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mDescription;

    public ListItemNews(View itemView) {
        super(itemView);
        mImage = itemView.findViewById(R.id.list_item_news_image);
        mTitle = itemView.findViewById(R.id.list_item_news_title);
        mDescription = itemView.findViewById(R.id.list_item_news_description);
    }

    /**
     * A row without an image hides the image view; an empty description hides its text.
     */
    public void bind(String title, String description, String imageUrl, ImageLoader imageLoader) {
        mTitle.setText(title);
        mDescription.setText(description);
        mDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        mImage.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            imageLoader.loadImageCenterCrop(itemView.getContext(), imageUrl, mImage);
        }
    }
}
