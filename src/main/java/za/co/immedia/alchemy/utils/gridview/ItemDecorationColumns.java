/*
 * Offsets grid cells so outer edges and the gaps between columns and rows all equal spacing;
 * spanCount must be positive, and each item must fill one column in order.
 */
package za.co.immedia.alchemy.utils.gridview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels around the cells of a grid with spanCount columns.
 */
public class ItemDecorationColumns extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public ItemDecorationColumns(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
        }
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // With spacing 12 and spanCount 3, columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8,
        // 12, so each inner gap is 4+8=12.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Later rows take their top gap from the bottom of the row above.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
