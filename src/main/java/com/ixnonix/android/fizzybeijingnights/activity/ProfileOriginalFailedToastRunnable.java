/*
 * Wraps the failure toast for ProfileSettingActivity_Original in a Runnable, so it can be handed
 * to whatever code posts work to the UI thread.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Shows the R.string.failed message through ToastUtils. It shows a toast, so it must run on the UI
 * thread.
 */
class ProfileOriginalFailedToastRunnable implements Runnable {
    final ProfileSettingActivity_Original activity;
    ProfileOriginalFailedToastRunnable(ProfileSettingActivity_Original activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        // The message is looked up from resources when run executes, not when the runnable is
        // built.
        ToastUtils toast = new ToastUtils(this.activity, this.activity.getString(R.string.failed));
        toast.show();
    }
}
