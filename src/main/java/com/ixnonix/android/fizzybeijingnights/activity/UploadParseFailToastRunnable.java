/*
 * Shows the failure toast after an upload reply that could not be handled, using the same failed
 * message as the upload failure toast.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;

/***
 * image parse fail toast
 */

class UploadParseFailToastRunnable implements Runnable{
    final PhotoUploadCallback callback;

    UploadParseFailToastRunnable(PhotoUploadCallback a) {this.callback = a;}
    @Override
    public void run() {
        new ToastUtils(callback.activity, callback.activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.failed)).show();

    }
}
