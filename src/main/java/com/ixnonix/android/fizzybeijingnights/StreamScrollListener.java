/*
 * Scroll listener on the stream grid that starts the next page load when the end of the grid comes
 * into view. It records the counts on the fragment and sets loading before calling loadStream;
 * StreamResponseListener reads that flag to append instead of replace.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the next stream page when a downward scroll reaches the end of the grid.
 */
class StreamScrollListener extends RecyclerView.OnScrollListener {
    final StreamFragment fragment;
    final GridLayoutManager layoutManager;

    StreamScrollListener(StreamFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls count, so an upward scroll or a layout pass with dy 0 never starts
        // a load.
        if (dy > 0) {
            fragment.visibleCount = layoutManager.getChildCount();
            fragment.totalCount = layoutManager.getItemCount();
            fragment.firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (!fragment.loading && fragment.hasMore && !fragment.refreshLayout.isRefreshing()
                    && fragment.visibleCount + fragment.firstVisiblePosition >= fragment.totalCount) {
                // Setting loading before the call stops the following scroll events from
                // requesting the same page again.
                fragment.loading = true;
                fragment.loadStream();
            }
        }
    }
}
