package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import c.c.a.d.d.b.b_2;
import c.c.a.g.b.j;
import c.c.a.g.d_2;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Swaps this row's progress bar for its photo once the photo load started in ProfileAdapter
 * reports back.
 */
class ProfileImageListener3 implements d_2<String, b_2> {
    final ProfileAdapter adapter;
    final ProgressBar progressBar;
    final ImageView imageView;

    ProfileImageListener3(ProfileAdapter a, ProgressBar p, ImageView image) {
        adapter = a;
        progressBar = p;
        imageView = image;
    }

    /**
     * The overload that receives an Exception hides the spinner and shows the default profile
     * photo, so the row is never left blank.
     */
    @Override
    public boolean a(Exception exception, String s, j<b_2> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.profile_default_photo);
        imageView.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * The overload that receives the loaded resource only swaps visibility; it does not set an
     * image itself.
     */
    @Override
    public boolean a(b_2 resource, String s, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
