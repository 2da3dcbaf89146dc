// Stand-in for expandablerecyclerview's GroupViewHolder
// (com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder), which no package registry
// here serves. It is NOT the real library: the view holder of a group header. A tap on the header
// toggles the group in its ExpandableRecyclerViewAdapter, which rebinds the header and calls
// expand() or collapse() so subclasses can update the header (e.g. rotate an arrow).
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Set by the adapter: toggles the group whose header is at the given adapter position. */
    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPosition);
    }

    private OnGroupClickListener mListener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onGroupClick(position);
        }
    }

    /** Called when the group has been expanded. Does nothing by default. */
    public void expand() {
    }

    /** Called when the group has been collapsed. Does nothing by default. */
    public void collapse() {
    }
}
