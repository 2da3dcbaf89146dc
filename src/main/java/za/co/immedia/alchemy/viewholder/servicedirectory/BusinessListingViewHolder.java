/*
 * Binds one business row of the service directory and turns its taps into position-based
 * callbacks. The constructor wires every click once, and each lambda reads the position field at
 * tap time. The adapter must therefore call setPosition on every bind, or taps report a position
 * the row held earlier. Text, like count and icon are set through the setters, and the like
 * count's colour comes from ResourceHelper.
 */
package za.co.immedia.alchemy.viewholder.servicedirectory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.utils.ResourceHelper;

/**
 * A business row: name, address, likes and the e-mail, call, share and web-site buttons. Each
 * click reports the row's position to the ButtonClickListener.
 */
public class BusinessListingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each callback gets the position last passed to setPosition, not the business itself, so the
     * implementer looks the item up by that index.
     */
    public interface ButtonClickListener {
        void onClickEmail(int position);

        void onClickCall(int position);

        void onClickShare(int position);

        void onClickWebsite(int position);

        void onClickBusiness(int position);

        void onClickLike(int position);
    }

    /**
     * Public, unlike the other views, so the binding code can reach the web-site button directly.
     */
    public final View serviceDirBusinessActionWebsite;
    private final TextView title;
    private final TextView streetAddress;
    private final TextView likes;
    private final ImageView likesIcon;
    private final ResourceHelper resourceHelper;
    /**
     * Zero until setPosition is first called, so a tap before any bind reports position 0.
     */
    private int position;

    public BusinessListingViewHolder(View itemView, ButtonClickListener listener, ResourceHelper resourceHelper) {
        super(itemView);
        this.resourceHelper = resourceHelper;
        title = itemView.findViewById(R.id.tv_service_dir_business_title);
        streetAddress = itemView.findViewById(R.id.tv_service_dir_business_street_address);
        likes = itemView.findViewById(R.id.tv_service_dir_business_likes);
        likesIcon = itemView.findViewById(R.id.iv_service_dir_business_likes);
        serviceDirBusinessActionWebsite = itemView.findViewById(R.id.iv_service_dir_business_action_website);
        // The lambda reads the field, not a copy taken now, so one listener serves every item the
        // recycled row shows.
        itemView.setOnClickListener(v -> listener.onClickBusiness(position));
        likesIcon.setOnClickListener(v -> listener.onClickLike(position));
        itemView.findViewById(R.id.iv_service_dir_business_action_email).setOnClickListener(v -> listener.onClickEmail(position));
        itemView.findViewById(R.id.iv_service_dir_business_action_call).setOnClickListener(v -> listener.onClickCall(position));
        itemView.findViewById(R.id.iv_service_dir_business_action_share).setOnClickListener(v -> listener.onClickShare(position));
        serviceDirBusinessActionWebsite.setOnClickListener(v -> listener.onClickWebsite(position));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setStreetAddress(String address) {
        streetAddress.setText(address);
    }

    public void setLikes(int likeCount, boolean liked) {
        likes.setText(String.valueOf(likeCount));
        // liked picks like_red and otherwise like_gray; e.g. setLikes(12, true) shows "12" in
        // like_red.
        likes.setTextColor(resourceHelper.getColor(liked ? R.color.like_red : R.color.like_gray));
    }

    public void setLikesIcon(int iconResourceId) {
        likesIcon.setImageResource(iconResourceId);
    }
}
