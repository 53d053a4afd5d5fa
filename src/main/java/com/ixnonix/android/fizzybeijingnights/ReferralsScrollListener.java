/*
 * Starts loading more referrals when the nested scroll view reaches its bottom edge, viewMore is
 * set, and no load or refresh is in progress.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.widget.NestedScrollView;

class ReferralsScrollListener implements NestedScrollView.OnScrollChangeListener {
    final ReferralsFragment referralsFragment;

    ReferralsScrollListener(ReferralsFragment fragment) {
        this.referralsFragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Load the next page once the view is scrolled to the bottom
        if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight() && !this.referralsFragment.loading && this.referralsFragment.viewMore && !this.referralsFragment.swipeRefresh.isRefreshing()) {
            // The bottom is reached when scrollY equals the child's height minus the view's
            // height; for example, 1500 - 600 = 900. The spinner and loading flag are set before
            // loadReferrals, so repeated scroll events at the bottom do not start a second load.
            this.referralsFragment.swipeRefresh.setRefreshing(true);
            this.referralsFragment.loading = true;
            this.referralsFragment.loadReferrals();
        }

    }
}
