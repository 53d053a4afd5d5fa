/*
 * Runnable that shows the checkgooglepay string as a toast through ToastUtils when run, using the
 * holder's fragment for both the context and the string lookup.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import com.ixnonix.android.fizzybeijingnights.util.ToastUtils;
import com.ixnonix.fizzybeijingnights.android.R;

class GooglePayToastRunnable implements Runnable {

    final FragmentHolder holder;

    GooglePayToastRunnable(FragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ToastUtils tu = new ToastUtils(holder.fragment.getContext(),
                holder.fragment.getString(R.string.checkgooglepay));
        tu.show();
    }
}
