/*
 * Click handler for the 6-month option. With billing ready, it makes this the highlighted option,
 * resets the 12-month and 1-month options, and launches the sku6Month subscription purchase.
 * Without billing ready, a long checkgooglepay toast is the only effect.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class VipFragmentSixMonthClickListener implements View.OnClickListener {
    final VipFragment fragment;

    VipFragmentSixMonthClickListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.billingReady) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }
        // Unselected options go back to defaultMargin with vipbtndefaultback, while this one gets
        // 10-pixel margins and vipbtnclickback. The casts need LinearLayout parents.
        LinearLayout.LayoutParams params12m = (LinearLayout.LayoutParams) fragment.layout12m.getLayoutParams();
        params12m.leftMargin = fragment.defaultMargin;
        params12m.rightMargin = fragment.defaultMargin;
        fragment.layout12m.setLayoutParams(params12m);
        fragment.layout12m.setBackgroundResource(R.drawable.vipbtndefaultback);
        LinearLayout.LayoutParams params6m = (LinearLayout.LayoutParams) fragment.layout6m.getLayoutParams();
        params6m.leftMargin = 10;
        params6m.rightMargin = 10;
        fragment.layout6m.setLayoutParams(params6m);
        fragment.layout6m.setBackgroundResource(R.drawable.vipbtnclickback);
        LinearLayout.LayoutParams params1m = (LinearLayout.LayoutParams) fragment.layout1m.getLayoutParams();
        params1m.leftMargin = fragment.defaultMargin;
        params1m.rightMargin = fragment.defaultMargin;
        fragment.layout1m.setLayoutParams(params1m);
        fragment.layout1m.setBackgroundResource(R.drawable.vipbtndefaultback);
        // Request code 10001 routes the result through onActivityResult to the helper, which then
        // calls purchaseListener.
        fragment.iabHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku6Month,
                10001, fragment.purchaseListener, "lljc.inappbilling");
    }
}
