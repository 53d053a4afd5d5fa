package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Load callbacks for type 1 gallery items. The adapter passes the play icon as the view here, so
 * either outcome hides the spinner and shows that icon.
 */
class GalleryImageListener implements c.c.a.g.d_2<String, c.c.a.d.d.b.b_2> {

    final GalleryAdapter adapter;
    final ProgressBar progressBar;
    final ImageView thumbnail;

    GalleryImageListener(GalleryAdapter adapter, ProgressBar progressBar, ImageView thumbnail) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean a(Exception e, String model, c.c.a.g.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        thumbnail.setVisibility(View.VISIBLE);

        return false;
    }

    @Override
    public boolean a(c.c.a.d.d.b.b_2 resource, String model, c.c.a.g.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        thumbnail.setVisibility(View.VISIBLE);
        return false;
    }
}
