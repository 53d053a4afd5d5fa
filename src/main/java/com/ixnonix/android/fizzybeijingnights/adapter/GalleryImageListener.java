/*
 * Glide callback for gallery cells of item type 1. Whether the load succeeds or fails, it hides
 * the progress bar and makes visible the ImageView it was given, which GalleryAdapter passes as
 * the play icon. Both methods return false, so Glide still handles the target itself and, on
 * success, puts the drawable into the thumbnail.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class GalleryImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    final GalleryAdapter adapter;
    final ProgressBar progressBar;
    final ImageView thumbnail;

    GalleryImageListener(GalleryAdapter adapter, ProgressBar progressBar, ImageView thumbnail) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        thumbnail.setVisibility(View.VISIBLE);

        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        thumbnail.setVisibility(View.VISIBLE);
        return false;
    }
}
