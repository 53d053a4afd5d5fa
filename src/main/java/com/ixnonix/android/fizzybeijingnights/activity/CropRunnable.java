/*
 * Carries a photo Uri to ProfileSettingActivity.cropImage when it is posted as a Runnable.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.net.Uri;

/**
 * Starts the crop of a downloaded photo on the UI thread (the download answers on OkHttp's thread).
 */
class CropRunnable implements Runnable {
    final ProfileSettingActivity activity;
    final Uri photoUri;

    CropRunnable(ProfileSettingActivity activity, Uri photoUri) {
        this.activity = activity;
        this.photoUri = photoUri;
    }

    @Override
    public void run() {
        // Both fields are final and set in the constructor, so run always crops the Uri given at
        // creation.
        activity.cropImage(photoUri);
    }
}
