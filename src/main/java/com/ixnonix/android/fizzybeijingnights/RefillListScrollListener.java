package com.ixnonix.android.fizzybeijingnights;

import android.widget.AbsListView;

import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Implementation of OnScrollListener
 */
class RefillListScrollListener implements AbsListView.OnScrollListener {
    final RefillListFragment fragment;

    RefillListScrollListener(RefillListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll state changes are not used; paging is driven from onScroll alone.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads more refill items as user scrolls to the bottom of the list
     *
     * @param view
     * @param firstVisibleItem - index of the first visible item
     * @param visibleItemCount - count of visible item
     * @param totalItemCount - total items count
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load more if we have reached the end of the list
        if ((firstVisibleItem + visibleItemCount == totalItemCount) && !fragment.loading && fragment.viewMore && !fragment.swipeRefresh.isRefreshing() && App.getInstance().isConnected()) {
            // The bottom is reached when first plus visible equals total, e.g. 10 + 5 == 15.
            // Setting loading first stops repeated callbacks from requesting the same page twice,
            // and the response listener then appends rather than replaces.
            fragment.loading = true;
            fragment.loadRefills();
        }
    }
}
