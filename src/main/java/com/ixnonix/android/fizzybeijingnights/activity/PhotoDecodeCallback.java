package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Saves the downloaded image to a file named by the current time in milliseconds, then hands that
 * file to the cropper.
 */
class PhotoDecodeCallback implements c.e.a.k {

    final ProfileSettingActivity_Original activity;
    PhotoDecodeCallback(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.a.I request, IOException e) {
        this.activity.dismissDialog();
    }

    @Override
    public void a(c.e.a.N response){
        Bitmap bitmap = BitmapFactory.decodeStream(response.a().f());
        File file = this.activity.saveBitmapToFile(""+System.currentTimeMillis(),bitmap);
        this.activity.dismissDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this.activity, "com.ixnonix.fizzybeijingnights.android.provider", file);
            this.activity.showCropper(contentUri);
        }else {
            Uri picUri = Uri.fromFile(file);
            this.activity.showCropper(picUri);
        }
    }


}
