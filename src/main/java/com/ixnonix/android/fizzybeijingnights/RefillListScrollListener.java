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
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Loads more refill items as user scrolls to the bottom of the list
     *
     * @param absListView
     * @param i - index of the first visible item
     * @param i1 - count of visible item
     * @param i2 - total items count
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // Load more if we have reached the end of the list
        if ((i + i1 == i2) && !fragment.loading && fragment.viewMore && !fragment.swipeRefresh.isRefreshing() && App.getInstance().isConnected()) {
            // The bottom is reached when first plus visible equals total, e.g. 10 + 5 == 15.
            // Setting loading first stops repeated callbacks from requesting the same page twice,
            // and the response listener then appends rather than replaces.
            fragment.loading = true;
            fragment.loadRefills();
        }
    }
}
