/*
 * Loads the next page of gifts when the list is scrolled to its end, using GiftsFragment's loading
 * and hasMore flags to avoid duplicate or pointless loads.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.AbsListView;

import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Scroll listener for loading more gifts
 */
class GiftsScrollListener implements AbsListView.OnScrollListener {

    final GiftsFragment fragment;
    GiftsScrollListener(GiftsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //nothing

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // The last row is visible when first plus visible equals total; for example, 10 + 5 with
        // 15 items passes this check.
        if (( firstVisibleItem + visibleItemCount == totalItemCount ) && !fragment.loading && fragment.hasMore) {
            if ( !fragment.refreshLayout.isRefreshing() ) {
                if ( App.getInstance().isConnected() ) {
                    // Set before loadGifts so that further scroll callbacks during the request do
                    // not start a second load.
                    fragment.loading = true;
                    fragment.loadGifts();  // Getting new data
                }
            }
        }

    }
}
