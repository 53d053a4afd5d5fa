/*
 * Scroll listener that asks the search fragment for the next page when the user scrolls down to
 * the end of the list. It writes the visible child count, total item count and first visible
 * position into the fragment, then either preloads or reruns the search. loading is set before
 * each call, so later scroll events cannot start a second load.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchFragment searchFragment;
    final LinearLayoutManager layoutManager;

    SearchScrollListener(SearchFragment fragment, LinearLayoutManager lm) {
        searchFragment = fragment;
        layoutManager = lm;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls are handled, and a dy of 0 or less leaves the counters unchanged.
        if (dy > 0){
            searchFragment.extraCountB =  layoutManager.getChildCount();
            searchFragment.extraCountC = layoutManager.getItemCount();
            searchFragment.extraCountA =  layoutManager.findFirstVisibleItemPosition();
            // load more once the end of the list is reached
            if ( !searchFragment.loading && ((searchFragment.extraCountB + searchFragment.extraCountA) >= searchFragment.extraCountC) &&  (searchFragment.viewMore) &&  !searchFragment.refreshLayout.isRefreshing()) {
                // Reached when first visible position plus visible count covers the total, for
                // example 12 + 8 >= 20 with 20 items, while nothing is loading, viewMore is true
                // and no pull-to-refresh is running.
                Log.e( "...", "Last Item Wow !");
                  if (searchFragment.preload) {
                      searchFragment.loading = true;
                      searchFragment.preloadSearch();
                  } else {
                      String query = searchFragment.getQuery();
                      searchFragment.query = query;
                      // A search starts only if the current query equals pendingQuery; otherwise
                      // loading stays false and a later scroll can try again.
                      if (searchFragment.query.equals(searchFragment.pendingQuery)) {
                          searchFragment.loading = true;
                          searchFragment.search();
                       }

                 }
            }
        }
    }
}
