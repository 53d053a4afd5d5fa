/*
 * Shows the success toast once an upload reply has updated the profile; the callback posts it to
 * the main thread with runOnUiThread.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;

/**
 * upload success toast
 */

class UploadSuccessToastRunnable implements Runnable{
    final PhotoUploadCallback callback;

    UploadSuccessToastRunnable(PhotoUploadCallback a) {this.callback = a;}
    @Override
    public void run() {
        new ToastUtils(callback.activity, callback.activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.success)).show();
    }
}
