/*
 * Carries out the four choices of the profile screen's bottom dialog: one starts the camera, two
 * opens an image picker, three passes the current big URL to fetchUrl, four deletes the image
 * under the current key, and each then dismisses the activity's dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;

import com.ixnonix.android.fizzybeijingnights.view.BottomDialog;

class AvatarSourceCallback implements BottomDialog.BottomDialogListener {
    final ProfileSettingActivity activity;

    AvatarSourceCallback(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTwoClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // The picked image comes back to the activity's result handler under request code 2.
        activity.startActivityForResult(intent, 2);
        activity.dialog.dismissDialog();
    }

    @Override
    public void onOneClick() {
        activity.launchCamera();
        activity.dialog.dismissDialog();
    }

    @Override
    public void onFourClick() {
        activity.deleteImage(activity.getCurrentImageKey());
        activity.dialog.dismissDialog();
    }

    @Override
    public void onThreeClick() {
        activity.fetchUrl(activity.getCurrentBigUrl());
        activity.dialog.dismissDialog();
    }
}
