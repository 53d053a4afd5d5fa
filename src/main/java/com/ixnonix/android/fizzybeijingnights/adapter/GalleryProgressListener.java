package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Load callbacks for gallery items that are not type 1. Success or failure only hides the spinner,
 * so the play icon stays hidden.
 */
class GalleryProgressListener implements c.c.a.g.d_2<String, c.c.a.d.d.b.b_2> {

    final GalleryAdapter adapter;
    final ProgressBar progressBar;

    GalleryProgressListener(GalleryAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(Exception e, String model, c.c.a.g.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);

        return false;
    }

    @Override
    public boolean a(c.c.a.d.d.b.b_2 resource, String model, c.c.a.g.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
