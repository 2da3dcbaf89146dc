/*
 * Flattens test groups into header rows and result rows without storing the flattened list:
 * mGroups and the set of expanded group indexes are walked on each call. locate turns a row
 * position into a group index and a child index for binding and view types. getItemCount adds the
 * children of expanded groups to the header count. toggleGroup updates the set and notifies only
 * the rows that appear or vanish.
 */
package za.co.immedia.alchemy.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.reports.GlobalLabsTestGroup;
import za.co.immedia.alchemy.viewholder.reports.TestGroupViewHolder;
import za.co.immedia.alchemy.viewholder.reports.TestResultsViewHolder;

/**
 * The tests of a report: one header row per test, and its result rows below it while it is
 * expanded. Tapping a header toggles it. Unlike ReportTestsAdapter, the groups can be replaced
 * after construction.
 */
public class GlobaLabsTestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_RESULT = 1;

    private final List<GlobalLabsTestGroup> mGroups = new ArrayList<>();
    /**
     * Holds group indexes, so it is cleared whenever the groups are replaced; a group with null
     * items counts as having no children.
     */
    private final Set<Integer> mExpandedGroups = new HashSet<>();

    public GlobaLabsTestsAdapter() {
    }

    /**
     * Replaces the tests, all collapsed, except that a single test starts expanded.
     */
    public void setTestGroups(List<GlobalLabsTestGroup> groups) {
        mGroups.clear();
        mExpandedGroups.clear();
        if (groups != null) {
            mGroups.addAll(groups);
        }
        if (mGroups.size() == 1) {
            mExpandedGroups.add(0);
        }
        notifyDataSetChanged();
    }

    private static int childCount(GlobalLabsTestGroup group) {
        return group.getItems() == null ? 0 : group.getItems().size();
    }

    /**
     * {group index, child index}, the child index being -1 for a header row.
     */
    private int[] locate(int position) {
        // Walks headers and expanded children in order. With groups of 2 and 3 results and only
        // group 0 expanded, positions 0 to 3 are header 0, result 0, result 1 and header 1, so
        // locate(2) gives {0, 1} and locate(3) gives {1, -1}.
        int flat = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            if (position == flat) {
                return new int[]{g, -1};
            }
            flat++;
            if (mExpandedGroups.contains(g)) {
                int count = childCount(mGroups.get(g));
                if (position < flat + count) {
                    return new int[]{g, position - flat};
                }
                flat += count;
            }
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = mGroups.size();
        for (Integer g : mExpandedGroups) {
            count += childCount(mGroups.get(g));
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_RESULT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            TestGroupViewHolder holder = new TestGroupViewHolder(inflater.inflate(R.layout.list_test_header_layout, parent, false));
            // The listener is set once per holder and reads the position at tap time, so it stays
            // correct after rows move; NO_POSITION means the row no longer maps to the data.
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggleGroup(position);
                }
            });
            return holder;
        }
        return new TestResultsViewHolder(inflater.inflate(R.layout.list_item_test_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        GlobalLabsTestGroup group = mGroups.get(location[0]);
        if (location[1] < 0) {
            ((TestGroupViewHolder) holder).setTestGroupHeader(group, mExpandedGroups.contains(location[0]));
        } else {
            ((TestResultsViewHolder) holder).onBind(group.getItems().get(location[1]));
        }
    }

    private void toggleGroup(int headerPosition) {
        int groupIndex = locate(headerPosition)[0];
        int count = childCount(mGroups.get(groupIndex));
        // Continuing the example, tapping header 1 at position 3 adds group 1 to the set and
        // inserts rows 4 to 6. The header itself is refreshed too, so it can redraw its expanded
        // state.
        if (mExpandedGroups.remove(groupIndex)) {
            notifyItemRangeRemoved(headerPosition + 1, count);
        } else {
            mExpandedGroups.add(groupIndex);
            notifyItemRangeInserted(headerPosition + 1, count);
        }
        notifyItemChanged(headerPosition);
    }
}
