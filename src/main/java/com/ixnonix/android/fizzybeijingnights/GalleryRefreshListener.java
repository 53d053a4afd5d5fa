/*
 * Forwards a pull-to-refresh to GalleryFragment.refresh, which resets the paging state so the
 * first page is fetched again.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the gallery from its first page.
 */
class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GalleryFragment fragment;

    GalleryRefreshListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
