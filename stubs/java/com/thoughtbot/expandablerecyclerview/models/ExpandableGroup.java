// Stand-in for expandablerecyclerview's ExpandableGroup
// (com.thoughtbot.expandablerecyclerview.models.ExpandableGroup), which no package registry here
// serves. It is NOT the real library: a titled group of child items shown by
// ExpandableRecyclerViewAdapter. Only the members the app's adapter and its groups use are present.
package com.thoughtbot.expandablerecyclerview.models;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup<T> {

    private final String mTitle;
    private final List<T> mItems;

    public ExpandableGroup(String title, List<T> items) {
        mTitle = title;
        mItems = items == null ? new ArrayList<>() : items;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<T> getItems() {
        return mItems;
    }

    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public String toString() {
        return "ExpandableGroup{title=" + mTitle + ", items=" + mItems.size() + "}";
    }
}
