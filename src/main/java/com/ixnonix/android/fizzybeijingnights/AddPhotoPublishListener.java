package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Publishes the chosen photo or video.
 */
class AddPhotoPublishListener implements View.OnClickListener {
    final AddPhotoFragment fragment;

    AddPhotoPublishListener(AddPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.publish();
    }
}
