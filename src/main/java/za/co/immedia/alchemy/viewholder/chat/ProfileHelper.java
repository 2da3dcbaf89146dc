/*
 * Switches a pair of avatar views between a circular image loaded by Glide and the initials of a
 * name. Each call hides one view of the pair and shows the other, so the same helper can redraw a
 * recycled row whichever way it was last drawn.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Shows a user's avatar: the profile image when there is one, otherwise the name's initials.
 */
public class ProfileHelper {

    private final ImageView avatarImageView;
    private final TextView avatarTextView;

    public ProfileHelper(ImageView avatarImageView, TextView avatarTextView) {
        this.avatarImageView = avatarImageView;
        this.avatarTextView = avatarTextView;
    }

    /**
     * Same as setAvatarForImage; it adds no behaviour of its own.
     */
    public void setAvatarForProfileImage(String url, Context context, ProgressBar loadingIndicator) {
        setAvatarForImage(url, context, loadingIndicator);
    }

    /**
     * The indicator shows until the image has loaded or failed.
     */
    public void setAvatarForImage(String url, Context context, ProgressBar loadingIndicator) {
        avatarTextView.setVisibility(View.GONE);
        avatarImageView.setVisibility(View.VISIBLE);
        // The indicator is optional; null skips showing it, and hide ignores null later too.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        hide(loadingIndicator);
                        // Returning false lets Glide carry on as normal, putting the drawable or
                        // its error handling into avatarImageView; returning true would stop Glide
                        // updating the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        hide(loadingIndicator);
                        return false;
                    }
                })
                .into(avatarImageView);
    }

    /**
     * Up to two initials, e.g. "Thabo Mokoena" gives "TM"; large makes them bigger.
     */
    public void setAvatarForText(String name, Context context, boolean large) {
        avatarImageView.setVisibility(View.GONE);
        avatarTextView.setVisibility(View.VISIBLE);
        StringBuilder initials = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            for (String part : name.trim().split("\\s+")) {
                // The isEmpty test matters for a blank name such as "   ": trimming leaves "", and
                // splitting that gives one empty part, which has no first character.
                if (initials.length() < 2 && !part.isEmpty()) {
                    initials.append(Character.toUpperCase(part.charAt(0)));
                }
            }
        }
        avatarTextView.setText(initials);
        // Sizes are in sp, so the user's font scale applies: 28 for large, 14 otherwise.
        avatarTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 28 : 14);
    }

    private static void hide(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
