/*
 * Glide callback for one friend cell. On success or failure it hides the progress bar and shows
 * the name, and on failure it also puts in the default profile photo.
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

class FriendImageListener implements RequestListener<String, GlideDrawable> {

    final FriendAdapter adapter;
    final TextView fullname;
    final ProgressBar progressBar;
    final ImageView thumbnail;

    FriendImageListener(FriendAdapter adapter, TextView fullname, ProgressBar progressBar, ImageView thumbnail) {
        this.adapter = adapter;
        this.fullname = fullname;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        fullname.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // This is the same default photo that FriendAdapter shows for friends without a URL.
        thumbnail.setImageResource(R.drawable.profile_default_photo);

        // Returning false in both methods leaves Glide to carry on with its own handling of the
        // target, so this listener only adjusts the views around the image.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        fullname.setVisibility(View.VISIBLE);
        return false;
    }
}
