/*
 * Shows the failed string through ToastUtils for ProfileSettingActivity_corp. It is packaged as a
 * Runnable so it can be handed to a thread or handler rather than run inline.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class FailureToastRunnable implements Runnable {
    final ProfileSettingActivity_corp activity;

    FailureToastRunnable(ProfileSettingActivity_corp activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        new ToastUtils(activity, activity.getString(R.string.failed)).show();
    }
}
