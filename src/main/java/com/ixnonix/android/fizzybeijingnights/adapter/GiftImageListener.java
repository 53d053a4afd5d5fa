/*
 * Glide request callback for a gift thumbnail that hides the row's progress bar once the load
 * ends, whether it succeeds or fails.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnonix.fizzybeijingnights.android.R;

final class GiftImageListener implements RequestListener<String, GlideDrawable> {

    final GiftSpotlightAdapter parent;
    final ProgressBar progressBar;
    final ImageView imageView;

    GiftImageListener(GiftSpotlightAdapter parent, final ProgressBar progressBar, final ImageView imageView) {
        this.parent = parent;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // On failure, the loading placeholder stands in for the gift image.
        progressBar.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.img_loading);
		// Returning false lets Glide carry on with its own failure handling instead of treating
		// the event as consumed.
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model,
			Target<GlideDrawable> target,
			boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
		// Returning false lets Glide put the loaded drawable into the ImageView as usual.
		return false;
	}
}
