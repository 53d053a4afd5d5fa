/*
 * Loads the next page of moods when a downward scroll brings the last grid item into view. It
 * reads the loading, viewMore and refresh state of SelectFeelingFragment and sets loading itself
 * before starting the load.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page of moods when the grid is scrolled to its end.
 */
class FeelingScrollListener extends RecyclerView.OnScrollListener {
    final SelectFeelingFragment fragment;
    final GridLayoutManager manager;

    FeelingScrollListener(SelectFeelingFragment fragment, GridLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a downward scroll can reach the end, so an upward one is ignored.
        if (dy > 0) {
            int visible = manager.getChildCount();
            int total = manager.getItemCount();
            int past = manager.findFirstVisibleItemPosition();
            // For example, with 6 visible items, the first visible at index 18 and 24 in total,
            // 6+18 reaches 24 and the load starts. It does not start while a load runs, when there
            // are no more pages, or during a pull-to-refresh.
            if (!fragment.loading && fragment.viewMore && visible + past >= total && !fragment.refreshLayout.isRefreshing()) {
                // The flag is set before the call, so later scroll events do not start the same
                // page twice.
                fragment.loading = true;
                fragment.loadFeelings();
            }
        }
    }
}
