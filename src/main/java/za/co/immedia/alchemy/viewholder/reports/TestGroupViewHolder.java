package za.co.immedia.alchemy.viewholder.reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import za.co.immedia.alchemy.R;

/**
 * Header row of one test (layout list_test_header_layout): its name and an arrow that points down
 * when collapsed and up when expanded.
 */
public class TestGroupViewHolder extends GroupViewHolder {

    private final TextView mTitle;
    private final ImageView mArrow;

    public TestGroupViewHolder(View itemView) {
        super(itemView);
        mTitle = itemView.findViewById(R.id.list_test_header_title);
        mArrow = itemView.findViewById(R.id.list_test_header_arrow);
    }

    public void setTestGroupHeader(ExpandableGroup group, boolean expanded) {
        mTitle.setText(group.getTitle());
        mArrow.setRotation(expanded ? 180f : 0f);
    }
}
