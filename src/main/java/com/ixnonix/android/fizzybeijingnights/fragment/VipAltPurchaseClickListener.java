/*
 * Starts a subscription purchase of the VIP fragment's skuFree, guarded by the fragment's
 * billingReady flag.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class VipAltPurchaseClickListener implements View.OnClickListener {
    final VipFragment fragment;

    VipAltPurchaseClickListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When billing is not ready, a long checkgooglepay toast is shown and no purchase flow
        // starts.
        if(!fragment.billingReady)
        {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }

        // Unlike VipPurchaseClickListener, this leaves the option layouts' margins and backgrounds
        // untouched and only launches the flow.
        fragment.iabHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.skuFree, 10001,
                fragment.purchaseListener, "lljc.inappbilling");
    }
}
