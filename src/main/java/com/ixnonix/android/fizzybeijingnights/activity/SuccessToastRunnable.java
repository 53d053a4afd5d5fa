/*
 * Runnable that shows the success toast on the activity held by a ProfileUpdateCallback.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Shows the "success" toast of an upload answered to ProfileSettingActivity_Original, on the UI thread.
 */
class SuccessToastRunnable implements Runnable {
    private final ProfileUpdateCallback callback;

    SuccessToastRunnable(ProfileUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The activity is read from the callback when run is called, not when the runnable is
        // built.
        new ToastUtils(callback.activity, callback.activity.getString(R.string.success)).show();
    }
}
