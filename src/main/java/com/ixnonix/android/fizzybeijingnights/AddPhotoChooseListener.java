/*
 * Click handler that asks the form to start a picker; kind is SELECT_IMAGE or SELECT_VIDEO and
 * also serves as the request code matched in onActivityResult.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Opens the picker for a photo or a video to publish.
 */
class AddPhotoChooseListener implements View.OnClickListener {
    final AddPhotoFragment fragment;
    final int kind;

    AddPhotoChooseListener(AddPhotoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.choose(kind);
    }
}
