/*
 * Handles a tap on the 12-month VIP option. If billing is ready, it highlights that option and
 * resets the 6-month and 1-month options to their default background and margins. It then starts
 * the subscription purchase flow for sku12Month.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class VipPurchaseClickListener implements View.OnClickListener {
    final VipFragment fragment;

    VipPurchaseClickListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The readiness check comes before any layout change, so a not-ready state leaves the
        // option styling exactly as it was.
        if(!fragment.billingReady)
        {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }

        // Highlight the 12-month option and reset the others
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fragment.layout12m.getLayoutParams();
        // The selected option gets a fixed 10-pixel margin on each side, while the other two get
        // the fragment's defaultMargin. Each change takes effect only once setLayoutParams is
        // called with the edited params.
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        fragment.layout12m.setLayoutParams(layoutParams);
        fragment.layout12m.setBackgroundResource(R.drawable.vipbtnclickback);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) fragment.layout6m.getLayoutParams();
        layoutParams2.leftMargin = fragment.defaultMargin;
        layoutParams2.rightMargin = fragment.defaultMargin;
        fragment.layout6m.setLayoutParams(layoutParams2);
        fragment.layout6m.setBackgroundResource(R.drawable.vipbtndefaultback);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) fragment.layout1m.getLayoutParams();
        layoutParams3.leftMargin = fragment.defaultMargin;
        layoutParams3.rightMargin = fragment.defaultMargin;
        fragment.layout1m.setLayoutParams(layoutParams3);
        fragment.layout1m.setBackgroundResource(R.drawable.vipbtndefaultback);

        // The request code 10001 and the extra string are the same ones the other purchase click
        // listeners pass, and the result goes to the fragment's purchaseListener.
        fragment.iabHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku12Month, 10001,
                fragment.purchaseListener, "lljc.inappbilling");
    }
}
