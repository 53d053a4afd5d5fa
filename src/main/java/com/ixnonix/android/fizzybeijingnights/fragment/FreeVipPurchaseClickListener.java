/*
 * Starts a subscription purchase of the free-VIP dialog's sku, but only once billing setup has
 * succeeded.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class FreeVipPurchaseClickListener implements View.OnClickListener {
    final FreeVipDialogFragment fragment;

    FreeVipPurchaseClickListener(FreeVipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // busy is set true only by FreeVipSetupFinishedListener on a successful setup. A false
        // value here shows the checkgooglepay string as a long toast, and no purchase flow starts.
        if(!fragment.busy)
        {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }

        // The result goes to the dialog's purchaseListener. The request code 10001 and the extra
        // string are the same ones the VIP fragment's purchase listeners pass.
        fragment.iabHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku, 10001,
                fragment.purchaseListener, "lljc.inappbilling");

    }
}
