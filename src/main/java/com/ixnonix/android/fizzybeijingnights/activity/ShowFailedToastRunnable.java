/*
 * Shows a "failed" toast on the activity held by a ProfileUpdateCallback when run.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ShowFailedToastRunnable implements Runnable {
    private final ProfileUpdateCallback holder;

    ShowFailedToastRunnable(ProfileUpdateCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        new ToastUtils(holder.activity, holder.activity.getString(R.string.failed)).show();
    }
}
