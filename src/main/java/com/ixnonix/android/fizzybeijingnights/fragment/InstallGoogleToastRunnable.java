/*
 * A Runnable that RateAppClickListener posts to the UI thread when opening the store fails. It
 * shows the installgoogle string through ToastUtils in the settings fragment's context.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class InstallGoogleToastRunnable implements Runnable {
    final RateAppClickListener holder;

    InstallGoogleToastRunnable(RateAppClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ToastUtils toastUtils = new ToastUtils(holder.fragment.getContext(), holder.fragment.getString(R.string.installgoogle));
        toastUtils.show();
    }
}
