/*
 * Click handler for the profile page's photos control. It passes the profile id, read at click
 * time, to the fragment's openPhotos.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ProfilePhotosClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfilePhotosClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
     }

    @Override
    public void onClick(View view) {
        // Opens the photos of whichever profile the fragment currently shows.
        fragment.openPhotos(fragment.profile.getId());
     }
}
