/*
 * On click, opens AddPhotoActivity from the gallery fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class GalleryAddPhotoListener implements View.OnClickListener {
    final GalleryFragment fragment;

    GalleryAddPhotoListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent( fragment.getActivity(), AddPhotoActivity.class);
        // Starting it from the fragment, not the activity, sends the result to the fragment's
        // onActivityResult under request code 11.
        fragment.startActivityForResult(intent, 11);
    }
}
