/*
 * Requests the next page of likers once the NestedScrollView reaches its exact bottom, provided no
 * load is running, more pages exist and no refresh is showing.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.widget.NestedScrollView;

/**
 * Implementation of ScrollChangeListener
 */
class LikersScrollListener implements NestedScrollView.OnScrollChangeListener {
    final LikersFragment fragment;

    LikersScrollListener(LikersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // we have reached bottom of scrollview
        if(scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !fragment.loading && fragment.hasMore && !fragment.swipeRefresh.isRefreshing()) {
            fragment.swipeRefresh.setRefreshing(true);
            // Set before loadImageLikes(), so further scroll events cannot start a second request.
            fragment.loading = true;
            fragment.loadImageLikes();
        }
    }
}
