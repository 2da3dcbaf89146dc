package za.co.immedia.alchemy.models.reports;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * One ordered test of a report and its result rows, shown as an expandable group.
 */
public class GlobalLabsTestGroup extends ExpandableGroup<Results> {

    public GlobalLabsTestGroup(String title, List<Results> items) {
        super(title, items);
    }
}
