/*
 * Glide reports the end of one thumbnail request to this listener, which only toggles the two
 * views it was built with, so each instance serves one row. The failure path also puts in the
 * default profile photo, and both paths return false so that Glide still finishes the request on
 * the target itself.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Load callbacks for a feeling thumbnail. Both outcomes hide the spinner and leave the thumbnail
 * visible.
 */
class FeelingImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    final FeelingAdapter adapter;
    final ProgressBar progressBar;
    final ImageView thumbnail;

    FeelingImageListener(FeelingAdapter adapter, ProgressBar progressBar, ImageView thumbnail) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        thumbnail.setImageResource(R.drawable.profile_default_photo);
        thumbnail.setVisibility(View.VISIBLE);
        // Returning false lets Glide carry on with its own failure handling for the target after
        // the default photo is set.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        // No image is set here: because false is returned, Glide itself puts the loaded drawable
        // into the target.
        thumbnail.setVisibility(View.VISIBLE);
        return false;
    }
}
