/*
 * Connects the swipe-to-refresh gesture to the fragment. Each pull calls loadProfile once and does
 * no other work.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the profile page reloads the profile.
 */
class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProfileFragment fragment;

    ProfileRefreshListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadProfile();
    }
}
