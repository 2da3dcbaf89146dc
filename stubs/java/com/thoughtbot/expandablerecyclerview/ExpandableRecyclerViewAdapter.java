// Stand-in for expandablerecyclerview's ExpandableRecyclerViewAdapter
// (com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter), which no package
// registry here serves. It is NOT the real library: a RecyclerView adapter over a list of
// ExpandableGroups that shows each group's header and, while the group is expanded, its child
// rows. Groups start collapsed; tapping a header toggles it. Only the members the app's adapter
// overrides or calls are present.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_CHILD = 1;
    private static final int VIEW_TYPE_GROUP = 2;

    private final List<? extends ExpandableGroup> mGroups;
    private final boolean[] mExpanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        mGroups = groups == null ? new ArrayList<ExpandableGroup>() : groups;
        mExpanded = new boolean[mGroups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    // ---- RecyclerView.Adapter ----

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this::toggleGroup);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = mGroups.get(at[0]);
        if (at[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (mExpanded[at[0]]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            count += rowsOf(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    // ---- expansion ----

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = mGroups.indexOf(group);
        return index >= 0 && mExpanded[index];
    }

    /** Whether the group at this index in the group list is expanded. */
    public boolean isGroupExpanded(int groupPosition) {
        return groupPosition >= 0 && groupPosition < mExpanded.length && mExpanded[groupPosition];
    }

    /**
     * Expands or collapses the group whose header (or one of whose children) is at this adapter
     * position. Returns whether the group is expanded afterwards.
     */
    public boolean toggleGroup(int flatPos) {
        if (flatPos < 0 || flatPos >= getItemCount()) {
            return false;
        }
        return toggleGroupAt(locate(flatPos)[0]);
    }

    /** Expands or collapses the group. Returns whether it is expanded afterwards. */
    public boolean toggleGroup(ExpandableGroup group) {
        int index = mGroups.indexOf(group);
        return index >= 0 && toggleGroupAt(index);
    }

    private boolean toggleGroupAt(int index) {
        int header = headerPosition(index);
        int children = mGroups.get(index).getItemCount();
        mExpanded[index] = !mExpanded[index];
        notifyItemChanged(header);
        if (children > 0) {
            if (mExpanded[index]) {
                notifyItemRangeInserted(header + 1, children);
            } else {
                notifyItemRangeRemoved(header + 1, children);
            }
        }
        return mExpanded[index];
    }

    private int rowsOf(int groupIndex) {
        return 1 + (mExpanded[groupIndex] ? mGroups.get(groupIndex).getItemCount() : 0);
    }

    private int headerPosition(int groupIndex) {
        int position = 0;
        for (int g = 0; g < groupIndex; g++) {
            position += rowsOf(g);
        }
        return position;
    }

    /** {group index, child index or -1 for the header} of an adapter position. */
    private int[] locate(int position) {
        int start = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            int rows = rowsOf(g);
            if (position < start + rows) {
                return new int[] {g, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }
}
