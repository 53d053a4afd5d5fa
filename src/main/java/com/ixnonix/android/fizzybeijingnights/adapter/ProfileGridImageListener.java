/*
 * Profile grid rows use the same pattern as the feeling thumbnails: each instance holds one row's
 * spinner and photo view. Glide calls one of the two callbacks when that row's load ends, and
 * either way the spinner gives way to the photo view.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Swaps this row's progress bar for its photo once the photo load started in ProfileAdapter
 * reports back.
 */
class ProfileGridImageListener implements RequestListener<String, GlideDrawable> {
    final ProfileAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    /**
     * The views are fixed at construction, so a listener must be built for the row whose views it
     * toggles; handing it to another row's request would toggle the wrong views.
     */
    ProfileGridImageListener(ProfileAdapter a, ProgressBar p, ImageView image) {
        adapter = a;
        progressBar = p;
        imageView = image;
    }

    /**
     * The overload that receives an Exception hides the spinner and shows the default profile
     * photo, so the row is never left blank.
     */
    @Override
    public boolean onException(Exception exception, String s, Target<GlideDrawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.profile_default_photo);
        imageView.setVisibility(View.VISIBLE);
        // False lets Glide continue its normal failure handling on the target after the default
        // photo is in place.
        return false;
    }

    /**
     * The overload that receives the loaded resource only swaps visibility; it does not set an
     * image itself.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, String s, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // False lets Glide put the loaded drawable into the target, which is why no image is set
        // here.
        return false;
    }
}
