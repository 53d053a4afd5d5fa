/*
 * Watches the gift grid and asks the fragment for another page when the user scrolls down to the
 * last item. A page is fetched only when no load is running, the last page held 20 gifts and the
 * device is online. loadingMore is set before the request, so scroll events that arrive meanwhile
 * do nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Loads the next page of the gift catalogue when the grid is scrolled to its end and the last page was full.
 */
class SelectGiftScrollListener extends RecyclerView.OnScrollListener {
    final SelectGiftFragment fragment;

    SelectGiftScrollListener(SelectGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layout = (GridLayoutManager) recyclerView.getLayoutManager();
        // True when the last visible position reaches the final index; with 40 items, position 39
        // counts.
        boolean atEnd = layout.findLastVisibleItemPosition() >= layout.getItemCount() - 1;
        // itemCount 20 means the previous page was full and more may follow; 13 means the
        // catalogue has ended. dy > 0 limits this to downward scrolls.
        if (dy > 0 && atEnd && !fragment.loadingMore && fragment.itemCount == 20 && App.getInstance().isConnected()) {
            fragment.loadingMore = true;
            fragment.loadGifts();
        }
    }
}
