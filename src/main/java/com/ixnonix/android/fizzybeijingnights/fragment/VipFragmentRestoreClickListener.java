/*
 * A click handler that reads billingReady and iabHelper from the VipFragment when clicked. When
 * ready, it stores the subscription status in App and shows a toast. When not ready, it posts a
 * toast to the UI thread.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The restore-purchases row of VipFragment: when Google Play is usable, the subscription the Play
 * account owns becomes the VIP state again; otherwise it tells the user to check Google Play.
 */
class VipFragmentRestoreClickListener implements View.OnClickListener {
    final VipFragment fragment;

    VipFragmentRestoreClickListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.billingReady) {
            // The early return keeps checkSubsStatus from running while billing is not ready.
            fragment.getActivity().runOnUiThread(new GooglePayCheckToastRunnable(this));
            return;
        }
        boolean subscribed = fragment.iabHelper.checkSubsStatus();
        // Written as 1 or 0. When nothing is owned, 0 replaces whatever state App held before.
        App.getInstance().setSubscriptionState(subscribed ? 1 : 0);
        // The same flag picks the toast text. For example, true shows vip_restored.
        Toast.makeText(fragment.getActivity(), fragment.getString(subscribed ? R.string.vip_restored : R.string.vip_nothing_to_restore),
                Toast.LENGTH_SHORT).show();
    }
}
