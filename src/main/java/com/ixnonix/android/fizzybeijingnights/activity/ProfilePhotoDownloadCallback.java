/*
 * OkHttp callback that decodes a downloaded image and saves it to a temporary file named with the
 * current epoch millis. It stores that file in photoFile and posts a CropRunnable with the file's
 * Uri to the UI thread.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class ProfilePhotoDownloadCallback implements com.squareup.okhttp.Callback {

    private final ProfileSettingActivity activity;

    ProfilePhotoDownloadCallback(ProfileSettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        // On failure the dialog is hidden and no crop is started.
        activity.hideProgressDialog();
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        Uri photoUri;
        InputStream inputStream = response.body().byteStream();
        // decodeStream returns null when the bytes are not a decodable image, and that null goes
        // on to saveBitmapToFile.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        File tempImageFile = activity.saveBitmapToFile(System.currentTimeMillis() + "", bitmap);
        activity.hideProgressDialog();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            photoUri = FileProvider.getUriForFile(activity, "com.ixnonix.fizzybeijingnights.android.provider", tempImageFile);
        } else {
            photoUri = Uri.fromFile(tempImageFile);
        }
        activity.photoFile = tempImageFile;
        activity.runOnUiThread(new CropRunnable(activity, photoUri));
    }
}
