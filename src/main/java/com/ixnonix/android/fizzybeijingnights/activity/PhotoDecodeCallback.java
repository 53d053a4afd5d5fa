/*
 * Handles an OkHttp photo download. It decodes the response body into a bitmap, saves it to a file
 * named after the current time in milliseconds, hides the loading indicator and starts cropping
 * the saved file. A failed request only hides the loading indicator.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

class PhotoDecodeCallback implements com.squareup.okhttp.Callback {

    final ProfileSettingActivity_Original activity;
    PhotoDecodeCallback(ProfileSettingActivity_Original activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request request, IOException e) {
        this.activity.hideLoading();
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        File file = this.activity.saveBitmapToFile(""+System.currentTimeMillis(),bitmap);
        this.activity.hideLoading();
        // From Android N on, a file shared with another app needs a content URI from the
        // FileProvider under the authority shown here. Earlier versions accept the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this.activity, "com.ixnonix.fizzybeijingnights.android.provider", file);
            this.activity.cropImage(contentUri);
        }else {
            Uri picUri = Uri.fromFile(file);
            this.activity.cropImage(picUri);
        }
    }


}
