/*
 * Starts loading the next page of liked profiles when the nested scroll view reaches its bottom
 * edge, more pages exist, and no load or refresh is running.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.widget.NestedScrollView;

class LikedScrollListener implements NestedScrollView.OnScrollChangeListener {
    final LikedFragment likedFragment;

    LikedScrollListener(LikedFragment fragment) {
        this.likedFragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page once the view is scrolled to the bottom
        if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight() && !this.likedFragment.loading && this.likedFragment.hasMore && !this.likedFragment.swipeRefresh.isRefreshing()) {
            // The bottom is reached when scrollY equals the child's height minus the view's
            // height; for example, 2000 - 800 = 1200. The spinner and loading flag are set before
            // loading, so later scroll events skip this branch and the response handler appends
            // rather than clears.
            this.likedFragment.swipeRefresh.setRefreshing(true);
            this.likedFragment.loading = true;
            this.likedFragment.loadLikedProfiles();
        }

    }
}
