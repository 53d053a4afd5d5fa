/*
 * On downward scrolls of the matches list, copies layout counts into the fragment. It asks for the
 * next page once the visible rows reach the end of the data, unless a load is already running,
 * viewMore is false or a pull-to-refresh is in progress.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class MatchesScrollListener extends RecyclerView.OnScrollListener {
    final MatchesFragment fragment;
    final LinearLayoutManager layoutManager;

    MatchesScrollListener( MatchesFragment fragment, LinearLayoutManager manager) {
        super();

        this.fragment = fragment;
        this.layoutManager = manager; 
    }

    @Override
    public void onScrolled( RecyclerView recView, int dx, int dy ) {
        // Upward and purely horizontal scrolls (dy of 0 or less) never trigger paging.
        if ( dy > 0 ) //check for scroll down
        {

            fragment.firstVisibleItem = layoutManager.getChildCount();
            fragment.totalItemCount = layoutManager.getItemCount();
            fragment.visibleItemCount = layoutManager.findFirstVisibleItemPosition();

            if ( !fragment.loadingMore ) {
                // firstVisibleItem holds the child count and visibleItemCount the first visible
                // position, so their sum is one past the last visible row. For example, 6 children
                // from position 14 gives 20, which triggers when there are 20 items.
                if ( ( fragment.firstVisibleItem + fragment.visibleItemCount ) >= fragment.totalItemCount ) {
                    if ( fragment.viewMore && !fragment.refreshLayout.isRefreshing() ) {
                        // Set before loadMatches, so further scroll events start no second request
                        // while it stays true.
                        fragment.loadingMore = true;
                        Log.e("...", "Last Item Wow !");
                        // Do pagination.. i.e. fetch new data
                        fragment.loadMatches();
                    }
                }
            }

        }
    }
}
