/*
 * Drives infinite scrolling in the gallery grid. On each downward scroll it copies the layout
 * manager's visible, total and first-visible counts into GalleryFragment, then asks the fragment
 * to load more items once the last item is in view.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class GalleryScrollListener extends RecyclerView.OnScrollListener {
    final GalleryFragment fragment;
    final GridLayoutManager manager;

    GalleryScrollListener(GalleryFragment galleryFragment, GridLayoutManager gridLayoutManager) {
        this.fragment = galleryFragment;
        this.manager = gridLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (positive dy) can reach the end, so upward scrolls do nothing.
        if (dy > 0) {
            this.fragment.visibleItemCount = this.manager.getChildCount();
            this.fragment.totalItemCount = this.manager.getItemCount();
            this.fragment.pastVisibleItems = this.manager.findFirstVisibleItemPosition();
            if (!this.fragment.loadingMore) {
                // Load the next page once the end of the list is reached
                if (this.fragment.visibleItemCount + this.fragment.pastVisibleItems >= this.fragment.totalItemCount && this.fragment.viewMore && !this.fragment.swipeRefreshLayout.isRefreshing()) {
                    // Set before loadItems so later scroll events skip loading until the fragment
                    // clears the flag; for example, 10 visible from position 30 of 40 gives 40 >=
                    // 40 and triggers.
                    this.fragment.loadingMore = true;
                    Log.e("...", "Last Item Wow !");
                    this.fragment.loadItems();
                }
            }
        }
    }
}
