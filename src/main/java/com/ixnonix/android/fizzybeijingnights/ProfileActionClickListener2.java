package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ProfileActionClickListener2 implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileActionClickListener2(ProfileFragment fragment) {
        this.fragment = fragment;
     }

    @Override
    public void onClick(View view) {
        // Opens the photos of whichever profile the fragment currently shows.
        fragment.openPhotos(fragment.profile.getId());
     }
}
