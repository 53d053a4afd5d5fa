/*
 * Divides a fixed spacing among the columns of a grid by giving each item left and right offsets
 * based on its column, plus top or bottom gaps. With includeEdge the outer edges also get the full
 * spacing; without it, only the gaps between items are filled.
 */
package com.ixnonix.android.fizzybeijingnights.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is the adapter position modulo the span count, which holds only when every
        // item spans a single column.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // For example, with 3 columns and spacing 30, the left/right offsets are 30/10, 20/20
            // and 10/30. Each gap between neighbours sums to 30, and both outer edges get 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0: 30 between neighbours and
            // nothing at the outer edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row after the first gets top spacing, so rows are separated without a gap
            // above the first row.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

}
