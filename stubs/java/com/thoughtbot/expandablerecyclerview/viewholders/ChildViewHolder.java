// Stand-in for expandablerecyclerview's ChildViewHolder
// (com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder), which no package registry
// here serves. It is NOT the real library: the view holder of one child row of a group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
