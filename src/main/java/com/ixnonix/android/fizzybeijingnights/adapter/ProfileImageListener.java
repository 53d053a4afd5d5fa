package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Load callbacks for a feeling thumbnail. Both outcomes hide the spinner and leave the thumbnail
 * visible.
 */
class ProfileImageListener implements c.c.a.g.d_2<String, c.c.a.d.d.b.b_2> {

    final FeelingAdapter adapter;
    final ProgressBar progressBar;
    final ImageView thumbnail;

    ProfileImageListener(FeelingAdapter adapter, ProgressBar progressBar, ImageView thumbnail) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean a(Exception e, String model, c.c.a.g.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        thumbnail.setImageResource(R.drawable.profile_default_photo);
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
