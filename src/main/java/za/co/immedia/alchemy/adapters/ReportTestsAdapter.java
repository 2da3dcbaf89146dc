/*
 * Shows lab test results as expandable groups on the expandable RecyclerView library's adapter,
 * with a header row per group and a child row per test item. The group list given to the
 * constructor drives the rows; headers are bound with their current expanded state, and each child
 * with the item at childIndex of its GlobalLabsTestGroup.
 */
package za.co.immedia.alchemy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.reports.GlobalLabsTestGroup;
import za.co.immedia.alchemy.viewholder.reports.TestGroupViewHolder;
import za.co.immedia.alchemy.viewholder.reports.TestResultsViewHolder;

public class ReportTestsAdapter extends ExpandableRecyclerViewAdapter<TestGroupViewHolder, TestResultsViewHolder> {

    /**
     * Taken again from the parent's context on every view holder creation and used only inside the
     * two create methods.
     */
    private LayoutInflater mInflator;

    public ReportTestsAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public TestGroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        mInflator = LayoutInflater.from(parent.getContext());
        View view = mInflator.inflate(R.layout.list_test_header_layout, parent, false);
        return new TestGroupViewHolder(view);
    }

    @Override
    public TestResultsViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        mInflator = LayoutInflater.from(parent.getContext());
        View view = mInflator.inflate(R.layout.list_item_test_layout, parent, false);
        return new TestResultsViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(TestResultsViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Every group must be a GlobalLabsTestGroup, or this cast throws.
        holder.onBind(((GlobalLabsTestGroup) group).getItems().get(childIndex));
    }

    @Override
    public void onBindGroupViewHolder(TestGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The header receives whether its group is open, so it can show that state alongside the
        // group.
        boolean expanded = isGroupExpanded(group);
        holder.setTestGroupHeader(group, expanded);
    }

    /**
     * These four overrides only delegate to the library's own expansion tracking and toggling.
     */
    @Override
    public boolean isGroupExpanded(ExpandableGroup group) {
        return super.isGroupExpanded(group);
    }

    @Override
    public boolean isGroupExpanded(int groupPosition) {
        return super.isGroupExpanded(groupPosition);
    }

    @Override
    public boolean toggleGroup(int flatPos) {
        return super.toggleGroup(flatPos);
    }

    @Override
    public boolean toggleGroup(ExpandableGroup group) {
        return super.toggleGroup(group);
    }
}
