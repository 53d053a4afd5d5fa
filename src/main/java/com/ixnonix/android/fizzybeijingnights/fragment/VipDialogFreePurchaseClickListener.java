/*
 * Click handler in the VIP dialog that starts a subscription purchase for sku1MonthAlt. While the
 * fragment's billingReady flag is false, it shows a long checkgooglepay toast instead.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class VipDialogFreePurchaseClickListener implements View.OnClickListener {

    final VipDialogFragment fragment;

    VipDialogFreePurchaseClickListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.billingReady) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }
        // Request code 10001 and the fragment's purchaseListener go to the helper, and
        // "lljc.inappbilling" is passed along as the last argument.
        fragment.billingHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku1MonthAlt,
                10001, fragment.purchaseListener, "lljc.inappbilling");
    }
}
