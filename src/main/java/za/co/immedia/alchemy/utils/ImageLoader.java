package za.co.immedia.alchemy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads remote images into views with Glide.
 */
public class ImageLoader {

    public ImageLoader() {
    }

    /**
     * Loads the image at imageUrl into imageView, scaled to fill the view and cropped to its
     * bounds. A null or empty URL leaves the view cleared.
     */
    public void loadImageCenterCrop(Context context, String imageUrl, ImageView imageView) {
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .into(imageView);
    }
}
