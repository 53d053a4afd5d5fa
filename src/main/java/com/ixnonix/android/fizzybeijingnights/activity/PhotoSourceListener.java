/*
 * Handles the four buttons of a BottomDialog opened from ProfileSettingActivity_Original. They
 * launch the camera, pick an image from the album with request code 2, fetch the big picture
 * through sendRequest, or delete the photo for the current upload field. Each handler starts its
 * action first and then dismisses the activity's dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;

import com.ixnonix.android.fizzybeijingnights.view.BottomDialog;

class PhotoSourceListener implements BottomDialog.BottomDialogListener {
    final ProfileSettingActivity_Original activity;

    PhotoSourceListener(ProfileSettingActivity_Original activity_) {
        activity = activity_;
    }

    @Override
    public void onOneClick() {
        activity.launchCamera();

        activity.dialog.dismissDialog();
    }

    @Override
    public void onTwoClick() {
        Intent album = new Intent(Intent.ACTION_PICK);
        album.setType("image/*");
        activity.startActivityForResult(album, 2);

        activity.dialog.dismissDialog();
    }

    @Override
    public void onThreeClick() {
        activity.sendRequest(activity.getBigPicUrl());

        activity.dialog.dismissDialog();
    }

    @Override
    public void onFourClick() {
        activity.deletePhoto(activity.getUploadFieldName());

        activity.dialog.dismissDialog();
    }
}
