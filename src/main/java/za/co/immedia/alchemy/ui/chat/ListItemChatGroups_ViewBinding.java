/*
 * Looks up the eight views of a chat-group row under a root view and assigns them to the
 * ListItemChatGroups fields, then clears them on unbind. Each lookup checks both that the id
 * exists and that the view has the expected class, so a layout missing an id or using another
 * widget fails when binding rather than later when the field is used.
 */
package za.co.immedia.alchemy.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class ListItemChatGroups_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ListItemChatGroups target;

  public ListItemChatGroups_ViewBinding(ListItemChatGroups target, View source) {
    this.target = target;

    target.mChatGroupCardView = Utils.findRequiredViewAsType(source, R.id.chat_group_cardview, "field 'mChatGroupCardView'", CardView.class);
    target.mChatGroupTitleTextView = Utils.findRequiredViewAsType(source, R.id.chat_group_title, "field 'mChatGroupTitleTextView'", TextView.class);
    target.mChatGroupMemberCountTextView = Utils.findRequiredViewAsType(source, R.id.chat_group_member_count, "field 'mChatGroupMemberCountTextView'", TextView.class);
    target.mChatGroupUnreadCountTextView = Utils.findRequiredViewAsType(source, R.id.chat_group_unread_count, "field 'mChatGroupUnreadCountTextView'", TextView.class);
    target.mChatGroupBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.chat_group_background_image, "field 'mChatGroupBackgroundImageView'", ImageView.class);
    target.mChatGroupPrivate = Utils.findRequiredViewAsType(source, R.id.private_public_group_text, "field 'mChatGroupPrivate'", TextView.class);
    target.mChatGroupJoinLeaveImageView = Utils.findRequiredViewAsType(source, R.id.join_leave_group, "field 'mChatGroupJoinLeaveImageView'", ImageView.class);
    target.mChatGroupMuteUnMuteImageView = Utils.findRequiredViewAsType(source, R.id.mute_unmute_group, "field 'mChatGroupMuteUnMuteImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ListItemChatGroups target = this.target;
    // Because target was nulled on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once unbinding is done.
    target.mChatGroupCardView = null;
    target.mChatGroupTitleTextView = null;
    target.mChatGroupMemberCountTextView = null;
    target.mChatGroupUnreadCountTextView = null;
    target.mChatGroupBackgroundImageView = null;
    target.mChatGroupPrivate = null;
    target.mChatGroupJoinLeaveImageView = null;
    target.mChatGroupMuteUnMuteImageView = null;
  }
}
