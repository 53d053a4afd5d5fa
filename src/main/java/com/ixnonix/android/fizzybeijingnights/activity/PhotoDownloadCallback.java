/*
 * OkHttp callback that decodes a downloaded image into a bitmap for ProfileSettingActivity_corp.
 * It saves the bitmap to a file named after the current time in milliseconds, then passes that
 * file's Uri to the activity's cropImage. Loading is hidden on failure and also after the file is
 * saved.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

class PhotoDownloadCallback implements com.squareup.okhttp.Callback {
    final ProfileSettingActivity_corp activity;

    PhotoDownloadCallback(ProfileSettingActivity_corp activity_) {
        activity = activity_;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request call, IOException e) {
        activity.hideLoading();
    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        File file = activity.saveBitmapToFile(System.currentTimeMillis() + "", bitmap);

        activity.hideLoading();
        // From Android N on, a FileProvider content Uri under the listed authority is used; older
        // versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(
                    activity,
                    "com.ixnonix.fizzybeijingnights.android.provider",
                    file);
            activity.cropImage(uri);
        } else {
            activity.cropImage(Uri.fromFile(file));
        }
    }
}
