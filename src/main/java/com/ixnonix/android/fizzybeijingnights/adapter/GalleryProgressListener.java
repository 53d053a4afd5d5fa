/*
 * Glide callback for gallery cells other than item type 1, and its only job is to hide the cell's
 * progress bar once the load has either delivered or failed. Returning false from both methods
 * leaves Glide to handle the thumbnail target as usual, so on success the image still appears.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ProgressBar;

class GalleryProgressListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    final GalleryAdapter adapter;
    final ProgressBar progressBar;

    GalleryProgressListener(GalleryAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);

        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
