/*
 * Holds the views of one chat-group row for a RecyclerView adapter, exposed as public fields so
 * the adapter can fill them directly.
 */
package za.co.immedia.alchemy.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.viewholder.BaseRecyclerViewHolder;

public class ListItemChatGroups extends BaseRecyclerViewHolder {

    @BindView(R.id.chat_group_cardview)
    public CardView mChatGroupCardView;
    @BindView(R.id.chat_group_title)
    public TextView mChatGroupTitleTextView;
    @BindView(R.id.chat_group_member_count)
    public TextView mChatGroupMemberCountTextView;
    @BindView(R.id.chat_group_unread_count)
    public TextView mChatGroupUnreadCountTextView;
    @BindView(R.id.chat_group_background_image)
    public ImageView mChatGroupBackgroundImageView;
    @BindView(R.id.private_public_group_text)
    public TextView mChatGroupPrivate;
    @BindView(R.id.join_leave_group)
    public ImageView mChatGroupJoinLeaveImageView;
    @BindView(R.id.mute_unmute_group)
    public ImageView mChatGroupMuteUnMuteImageView;

    public ListItemChatGroups(View itemView) {
        super(itemView);
    }

    /**
     * Attaches the listener to the card view only; the field must already be bound, or this throws
     * NullPointerException.
     */
    public void setCardViewOnClickListener(View.OnClickListener onClickListener) {
        mChatGroupCardView.setOnClickListener(onClickListener);
    }
}
