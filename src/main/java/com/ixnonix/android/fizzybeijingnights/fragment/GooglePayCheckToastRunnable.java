/*
 * A Runnable that builds a ToastUtils from the checkgooglepay string and shows it. It uses the
 * context of the fragment it reaches through its VipFragmentRestoreClickListener holder.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class GooglePayCheckToastRunnable implements Runnable {
    final VipFragmentRestoreClickListener holder;

    GooglePayCheckToastRunnable(VipFragmentRestoreClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ToastUtils toastUtils = new ToastUtils(holder.fragment.getContext(), holder.fragment.getString(R.string.checkgooglepay));
        toastUtils.show();
    }
}
