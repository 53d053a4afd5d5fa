/*
 * Click handler for attaching an image in chat. It closes the actions panel, then opens the image
 * chooser if write-storage permission is already granted, and otherwise requests that permission.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

class ChatStoragePermissionListener implements View.OnClickListener {

    final ChatFragment fragment;

    ChatStoragePermissionListener(ChatFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {
        fragment.hideActions();

        if (ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Both branches request WRITE_EXTERNAL_STORAGE with request code 1, so the rationale
            // check does not change what happens. The answer arrives in the activity's permission
            // result callback, and the chooser is not opened from here.
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {

                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);

            }
        } else {

            fragment.showImageChooser();

        }
    }

}
