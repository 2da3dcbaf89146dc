/*
 * Shows chat groups split into titled sections, each headed by a row that folds its groups away or
 * brings them back. addAll replaces the sections, and buildRows then rebuilds mRows, the flat list
 * of headers and visible groups that every count, view type and bind reads, followed by a full
 * refresh. Folded sections are remembered by title in mCollapsed, which survives addAll and is
 * emptied only by expandAll. Join, leave, mute and unmute taps go to the ChatGroupListener with
 * the group as bound; the adapter never changes a group's state, so a new state shows only once
 * the caller supplies fresh data.
 */
package za.co.immedia.alchemy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.ui.chat.ListItemChatGroups;
import za.co.immedia.alchemy.ui.chat.group.GroupItem;

/**
 * The chat group list: a header per section, which collapses and expands it on a tap, followed by
 * the section's groups. A tap on a group opens it; its icons join or leave it and mute or unmute it.
 */
public class GroupExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ChatGroupSelectedListener {
        void onChatGroupSelected(String id, String name, boolean isReadOnly, String information, boolean isJoined,
                                 String image, String largeImage, boolean hasManyGroups, int unreadMessageCount);
    }

    public interface ChatGroupListener {
        void onGroupJoin(ChatGroup chatGroup);

        void onGroupLeave(ChatGroup chatGroup);

        void onGroupMute(ChatGroup chatGroup);

        void onGroupUnMute(ChatGroup chatGroup);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GROUP = 1;

    private final Context mContext;
    private final List<GroupItem> mSections = new ArrayList<>();
    /**
     * Keyed by section title, so sections that share a title fold together, and a section stays
     * folded when addAll brings in new data under the same title.
     */
    private final Set<String> mCollapsed = new HashSet<>();
    // Section headers (GroupItem) and the groups (ChatGroup) of the expanded sections, in order.
    private final List<Object> mRows = new ArrayList<>();
    private ChatGroupSelectedListener mChatGroupSelectedListener;
    private ChatGroupListener mChatGroupListener;

    public GroupExpandableAdapter(Context context) {
        mContext = context;
    }

    public void setChatGroupSelectedListener(ChatGroupSelectedListener listener) {
        mChatGroupSelectedListener = listener;
    }

    public void setChatGroupListener(ChatGroupListener listener) {
        mChatGroupListener = listener;
    }

    public void addAll(List<GroupItem> sections) {
        mSections.clear();
        mSections.addAll(sections);
        buildRows();
    }

    public void expandAll() {
        mCollapsed.clear();
        buildRows();
    }

    /**
     * A folded section keeps only its header row: a section of 4 groups takes 5 rows when open and
     * 1 row when folded.
     */
    private void buildRows() {
        mRows.clear();
        for (GroupItem section : mSections) {
            mRows.add(section);
            if (!mCollapsed.contains(section.getTitle())) {
                mRows.addAll(section.getItems());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof GroupItem ? TYPE_HEADER : TYPE_GROUP;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // ViewHolder is abstract, hence the empty subclass; the bind casts the row's root view
            // to TextView, so the header layout's root must be one.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_chat_group_header, parent, false)) {
            };
        }
        return new ListItemChatGroups(inflater.inflate(R.layout.list_item_chat_groups, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        if (row instanceof GroupItem) {
            String title = ((GroupItem) row).getTitle();
            ((TextView) holder.itemView).setText(sectionName(title));
            holder.itemView.setOnClickListener(v -> {
                // remove returns false when the title was not folded, and then the title is added.
                // Either way, all rows are rebuilt, because the number of rows after the header
                // changes.
                if (!mCollapsed.remove(title)) {
                    mCollapsed.add(title);
                }
                buildRows();
            });
        } else {
            bindGroup((ListItemChatGroups) holder, (ChatGroup) row);
        }
    }

    /**
     * Any title other than the two named ones, including null, falls back to the general groups
     * heading.
     */
    private int sectionName(String title) {
        if ("OneOnOne".equals(title)) {
            return R.string.chat_groups_section_conversations;
        }
        return "Unjoined".equals(title) ? R.string.chat_groups_section_unjoined : R.string.chat_groups_section_groups;
    }

    private void bindGroup(ListItemChatGroups holder, ChatGroup group) {
        holder.mChatGroupTitleTextView.setText(group.getName());
        holder.mChatGroupMemberCountTextView.setText(group.getInformation());
        holder.mChatGroupMemberCountTextView.setVisibility(TextUtils.isEmpty(group.getInformation()) ? View.GONE : View.VISIBLE);
        holder.mChatGroupUnreadCountTextView.setText(String.valueOf(group.getUnreadCount()));
        // The unread badge shows only for joined groups that have at least one unread message.
        holder.mChatGroupUnreadCountTextView.setVisibility(group.isJoined() && group.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // A one-on-one group, matched without regard to case, is labelled private whatever its
        // read-only flag says; other groups are labelled read-only or public.
        holder.mChatGroupPrivate.setText("OneOnOne".equalsIgnoreCase(group.getChatGroupType())
                ? R.string.chat_groups_private : group.isReadOnly() ? R.string.chat_groups_read_only : R.string.chat_groups_public);
        Glide.with(mContext).load(group.getImageUrl()).placeholder(R.drawable.bg_chat_group_placeholder)
                .error(R.drawable.bg_chat_group_placeholder).centerCrop().into(holder.mChatGroupBackgroundImageView);

        holder.mChatGroupJoinLeaveImageView.setImageResource(group.isJoined() ? R.drawable.ic_group_leave : R.drawable.ic_group_join);
        holder.mChatGroupJoinLeaveImageView.setContentDescription(mContext.getString(
                group.isJoined() ? R.string.chat_groups_leave : R.string.chat_groups_join));
        holder.mChatGroupJoinLeaveImageView.setOnClickListener(v -> {
            if (mChatGroupListener == null) {
                return;
            }
            // The current joined state picks the action, so a tap asks for the opposite of what
            // the row shows.
            if (group.isJoined()) {
                mChatGroupListener.onGroupLeave(group);
            } else {
                mChatGroupListener.onGroupJoin(group);
            }
        });

        // Mute controls apply only to joined groups, so they are hidden for all others.
        holder.mChatGroupMuteUnMuteImageView.setVisibility(group.isJoined() ? View.VISIBLE : View.GONE);
        holder.mChatGroupMuteUnMuteImageView.setImageResource(group.isNotificationsEnabled()
                ? R.drawable.ic_group_notifications_on : R.drawable.ic_group_notifications_off);
        holder.mChatGroupMuteUnMuteImageView.setContentDescription(mContext.getString(
                group.isNotificationsEnabled() ? R.string.chat_groups_mute : R.string.chat_groups_unmute));
        holder.mChatGroupMuteUnMuteImageView.setOnClickListener(v -> {
            if (mChatGroupListener == null) {
                return;
            }
            if (group.isNotificationsEnabled()) {
                mChatGroupListener.onGroupMute(group);
            } else {
                mChatGroupListener.onGroupUnMute(group);
            }
        });

        holder.setCardViewOnClickListener(v -> {
            if (mChatGroupSelectedListener != null) {
                // The bundled image name fills the image slot and the image URL fills the large
                // image slot; hasManyGroups is always true from this list.
                mChatGroupSelectedListener.onChatGroupSelected(group.getId(), group.getName(), group.isReadOnly(),
                        group.getInformation(), group.isJoined(), group.getBundledImageName(), group.getImageUrl(),
                        true, group.getUnreadCount());
            }
        });
    }
}
