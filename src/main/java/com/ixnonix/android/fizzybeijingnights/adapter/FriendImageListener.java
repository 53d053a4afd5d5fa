package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Load callbacks for a friend photo. The name stays hidden while loading and is shown once the
 * load ends either way.
 */
class FriendImageListener implements c.c.a.g.d_2<String, c.c.a.d.d.b.b_2> {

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
    public boolean a(Exception e, String model, c.c.a.g.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource) {
        fullname.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        thumbnail.setImageResource(R.drawable.profile_default_photo);

        return false;
    }

    @Override
    public boolean a(c.c.a.d.d.b.b_2 resource, String model, c.c.a.g.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        fullname.setVisibility(View.VISIBLE);
        return false;
    }
}
