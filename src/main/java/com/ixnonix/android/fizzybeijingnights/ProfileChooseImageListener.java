/*
 * Click listener whose kind is fixed at construction and passed unchanged to chooseImage, which
 * shows the photo chooser for 0 and the cover chooser for any other value.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Opens the source chooser for a new profile photo (kind 0) or cover (kind 1).
 */
class ProfileChooseImageListener implements View.OnClickListener {
    final ProfileFragment fragment;
    final int kind;

    ProfileChooseImageListener(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.chooseImage(kind);
    }
}
