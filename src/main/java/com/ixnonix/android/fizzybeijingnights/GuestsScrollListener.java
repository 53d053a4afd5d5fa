/*
 * Drives paging of the guests list. On each downward scroll it copies the layout manager's visible
 * count, total count and first visible position into the fragment. When the visible window reaches
 * the end, it asks the fragment to load more guests.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class GuestsScrollListener extends RecyclerView.OnScrollListener {
    final GuestsFragment fragment;
    final LinearLayoutManager layoutManager;
    GuestsScrollListener(GuestsFragment guestsFragment, LinearLayoutManager linearLayoutManager) {
        fragment = guestsFragment;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy){
        //Check for scroll down
        if (dy > 0) {
            fragment.pageCount = layoutManager.getChildCount();
            fragment.totalCount = layoutManager.getItemCount();
            fragment.pageIndex = layoutManager.findFirstVisibleItemPosition();

            if (!fragment.loading) {
                // Example: 10 visible children starting at position 30 out of 40 items gives 30 +
                // 10 >= 40, so a load starts if viewMore allows it.
                if ( (fragment.pageCount + fragment.pageIndex) >= fragment.totalCount && fragment.viewMore){
                    // A pull-to-refresh in progress wins, and returning early leaves loading false
                    // so a later scroll can try again.
                    if (fragment.refreshLayout.isRefreshing()) {
                        return;
                    }
                    // Set before loadGuests so later scroll events skip loading until the flag is
                    // reset.
                    fragment.loading = true;
                    Log.e("...", "Last Item Wow !");
                    //Do pagination.. i.e. fetch new data
                    fragment.loadGuests();
                }
            }
        }
    }

}
