/*
 * Glide calls one of the two callbacks when a spotlight thumbnail finishes. Each callback hides
 * the spinner and reveals the name label, so the spinner and the label are never shown together
 * once loading ends. Only the failure path touches the image view, and neither path changes its
 * visibility.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Glide listener for profile spotlight thumbnails. The name label stays hidden until loading ends,
 * then shows whether or not the photo loaded. Returning false keeps Glide's own handling.
 */
final class ProfileSpotlightImageListener implements RequestListener<String, GlideDrawable> {

    final ProfileSpotlightAdapter parent;
    final TextView textView;
    final ProgressBar progressBar;
    final ImageView imageView;

    /**
     * All three views come from one spotlight row and are touched only from the two callbacks
     * below.
     */
    ProfileSpotlightImageListener(ProfileSpotlightAdapter adapter, final TextView textView, final ProgressBar progressBar, final ImageView imageView) {
        this.parent = adapter;
        this.textView = textView;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        textView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // On failure, the default profile photo replaces the missing one.
        imageView.setImageResource(R.drawable.profile_default_photo);
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model,
			Target<GlideDrawable> target,
			boolean isFromMemoryCache, boolean isFirstResource) {
        // Unlike the grid listener, this leaves the image view's visibility as the adapter set it;
        // Glide places the drawable itself.
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        return false;
	}
}
