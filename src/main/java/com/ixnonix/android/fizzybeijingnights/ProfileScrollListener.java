/*
 * Loads more profile images when the scroll view reaches its bottom. It sets the refresh spinner
 * and loadingMore before calling loadImages, which prevents a second request while one runs.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.widget.NestedScrollView;

class ProfileScrollListener implements NestedScrollView.OnScrollChangeListener {
	private final ProfileFragment fragment;

	ProfileScrollListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
		// Bottom reached when y equals content height minus viewport height; for example, 2000
		// minus 800 gives 1200.
		if(y == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))
		{
			if(!fragment.loadingMore && fragment.viewMore) {
				// Skips loading while a pull-to-refresh is in progress, so two loads do not
				// overlap.
				if (!fragment.refreshLayout.isRefreshing()) {
					fragment.refreshLayout.setRefreshing(true);
					fragment.loadingMore = true;
					fragment.loadImages();
				}
			}
		}
	}
}
