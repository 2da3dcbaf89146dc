/*
 * Holds direct references to every view of one chat message row, so an adapter can fill them on
 * each bind without searching the view tree again. Unlike BaseRecyclerViewHolder it looks its
 * views up by id rather than binding them through ButterKnife.
 */
package za.co.immedia.alchemy.viewholder.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import za.co.immedia.alchemy.R;

/**
 * Views of one chat message row (list_item_chat_message).
 */
public class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final TextView unreadDivider;
    /**
     * Typed only as View, so the header's layout container can change without touching this class.
     */
    public final View header;
    public final ImageView avatarImage;
    public final TextView avatarText;
    public final TextView username;
    public final ImageView trustedIcon;
    public final LinearLayout bubble;
    public final TextView message;
    public final ImageView attachmentImage;
    public final TextView attachmentLabel;
    public final ImageButton audioPlay;
    public final ProgressBar audioProgress;
    public final TextView linkTitle;
    public final TextView reaction;
    public final TextView time;

    /**
     * Each lookup runs once, when the row is created, and the results are final, so a recycled row
     * keeps the same views; findViewById returns null for an id absent from the inflated layout,
     * so that layout must contain all sixteen ids.
     */
    public ChatMessageViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.chat_item_container);
        unreadDivider = itemView.findViewById(R.id.chat_item_unread_divider);
        header = itemView.findViewById(R.id.chat_item_header);
        avatarImage = itemView.findViewById(R.id.avatar_image_view);
        avatarText = itemView.findViewById(R.id.avatar_text_view);
        username = itemView.findViewById(R.id.list_item_chat_username_text_view);
        trustedIcon = itemView.findViewById(R.id.list_item_chat_trusted_user_icon_image);
        bubble = itemView.findViewById(R.id.chat_item_bubble);
        message = itemView.findViewById(R.id.messageTextView);
        attachmentImage = itemView.findViewById(R.id.chat_item_attachment_image);
        attachmentLabel = itemView.findViewById(R.id.chat_item_attachment_label);
        audioPlay = itemView.findViewById(R.id.chat_item_audio_play);
        audioProgress = itemView.findViewById(R.id.chat_item_audio_progress);
        linkTitle = itemView.findViewById(R.id.chat_item_link_title);
        reaction = itemView.findViewById(R.id.chat_item_reaction);
        time = itemView.findViewById(R.id.chat_item_time);
    }
}
