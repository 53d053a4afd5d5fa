package com.ixnonix.android.fizzybeijingnights.activity;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Shows the R.string.failed message through ToastUtils. It shows a toast, so it must run on the UI
 * thread.
 */
class ShowFailedToastRunnable2 implements Runnable {
    final ProfileSettingActivity_Original activity;
    ShowFailedToastRunnable2(ProfileSettingActivity_Original activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        ToastUtils toast = new ToastUtils(this.activity, this.activity.getString(R.string.failed));
        toast.show();
    }
}
