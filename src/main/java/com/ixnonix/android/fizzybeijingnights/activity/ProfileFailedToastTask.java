/*
 * Runnable that shows the "failed" string resource as a toast on the profile settings screen
 * through ToastUtils; it must run on the UI thread.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class ProfileFailedToastTask implements Runnable {

    private final ProfileSettingActivity activity;

    ProfileFailedToastTask(ProfileSettingActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        new ToastUtils(this.activity, this.activity.getString(R.string.failed)).show();
    }
}
