/*
 * Maps the four buttons of the corp profile screen's photo source dialog to actions on the pending
 * image. One starts the camera, two opens the system image picker, three downloads the pending
 * image's big URL, and four deletes the image by its key. Each action starts before the dialog is
 * dismissed.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;

import com.ixnonix.android.fizzybeijingnights.view.BottomDialog;

class ProfileImagePickerActions implements BottomDialog.BottomDialogListener {

    private final ProfileSettingActivity_corp activity;

    ProfileImagePickerActions(ProfileSettingActivity_corp act) {
        this.activity = act;
    }

    @Override
    public void onThreeClick() {
        this.activity.downloadPhoto(this.activity.getPendingImageBigUrl());
        this.activity.photoSourceDialog.dismissDialog();
    }

    @Override
    public void onTwoClick() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The picked image comes back to the activity under request code 2.
        this.activity.startActivityForResult(photoPickerIntent, 2);
        activity.photoSourceDialog.dismissDialog();
    }

    @Override
    public void onFourClick() {
        this.activity.deletePhoto(this.activity.getPendingImageKey());
        this.activity.photoSourceDialog.dismissDialog();
    }

    @Override
    public void onOneClick() {
        this.activity.startCamera();
        this.activity.photoSourceDialog.dismissDialog();
    }
}
