/*
 * Inflates the overlay layout into itself and forwards back and share taps to an
 * ImagePreviewListener. The share tap passes the URL given at construction, so each overlay is
 * tied to one image. Header, date and caption are filled in through the setters.
 */
package za.co.immedia.alchemy.widgets;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import za.co.immedia.alchemy.R;

/**
 * Header, date, caption, back and share over the full-screen image viewer.
 */
public class CustomImageOverlayView extends RelativeLayout {

    public interface ImagePreviewListener {
        void onClickShare(String url);

        void onClickBack();
    }

    private final TextView header;
    private final TextView subHeader;
    private final TextView description;

    public CustomImageOverlayView(Context context, ImagePreviewListener listener, String url) {
        super(context);
        // inflate attaches the layout to this view, so the findViewById calls below search the
        // newly inflated children.
        inflate(context, R.layout.view_image_overlay, this);
        header = findViewById(R.id.image_overlay_header);
        subHeader = findViewById(R.id.image_overlay_sub_header);
        description = findViewById(R.id.image_overlay_description);
        findViewById(R.id.image_overlay_back).setOnClickListener(v -> listener.onClickBack());
        findViewById(R.id.image_overlay_share).setOnClickListener(v -> listener.onClickShare(url));
    }

    public void setHeader(String text) {
        header.setText(text);
    }

    public void setSubHeader(String text) {
        subHeader.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }
}
