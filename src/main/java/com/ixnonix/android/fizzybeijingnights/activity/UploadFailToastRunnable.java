/*
 * Shows the generic failure toast for a photo upload; the callback posts it with runOnUiThread
 * because the toast must run on the main thread.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;

/***
 * image upload fail toast
 */

class UploadFailToastRunnable implements Runnable {
    final PhotoUploadCallback callback;

    UploadFailToastRunnable(PhotoUploadCallback a) {this.callback = a;}
    @Override
    public void run() {
        new ToastUtils(callback.activity, callback.activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.failed)).show();
    }
}
