/*
 * Starts loading the next blacklist page when the list is scrolled to its last row. It sets the
 * fragment's loading flag before calling loadItems, which BlackListResponseListener reads to
 * append rather than replace.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.AbsListView;

import com.ixnonix.android.fizzybeijingnights.app.App;

class BlackListScrollListener implements AbsListView.OnScrollListener {
	private final BlackListFragment fragment;

	BlackListScrollListener(BlackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// True when the last row is visible; for example, first 10 plus 5 visible equals a total
		// of 15.
		if (first + visible == total) {
			if (!fragment.loading && fragment.hasMore && !fragment.swipeRefresh.isRefreshing()) {
				if (!App.getInstance().isConnected())
					return;

				// Setting loading before the call stops the repeated onScroll callbacks from
				// starting a second request for the same page.
				fragment.loading = true;
				fragment.loadItems();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
