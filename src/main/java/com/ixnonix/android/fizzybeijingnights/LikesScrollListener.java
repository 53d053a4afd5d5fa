/*
 * Watches the NestedScrollView of the fans list and starts the next page once the user reaches the
 * bottom, but only while no load or refresh is running and the fragment reports more pages.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.widget.NestedScrollView;

/**
 * Infinite-scroll trigger for the fans list.
 */
class LikesScrollListener implements NestedScrollView.OnScrollChangeListener {
    final LikesFragment likesFragment;

    LikesScrollListener(LikesFragment fragment) {
        this.likesFragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page once the view is scrolled to the bottom
        if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight() && !this.likesFragment.loading && this.likesFragment.hasMore && !this.likesFragment.swipeRefresh.isRefreshing()) {
            // The spinner and loading flag are set before loadFans, so later scroll
            // events at the bottom cannot start a second load.
            this.likesFragment.swipeRefresh.setRefreshing(true);
            this.likesFragment.loading = true;
            this.likesFragment.loadFans();
        }

    }
}
