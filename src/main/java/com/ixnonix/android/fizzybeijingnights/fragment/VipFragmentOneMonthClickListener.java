/*
 * Click handler for the 1-month option. Once billing is ready, it highlights this option, returns
 * the 12-month and 6-month options to defaultMargin and vipbtndefaultback, and starts the
 * sku1Month subscription purchase. Before billing is ready, it only shows a long checkgooglepay
 * toast.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class VipFragmentOneMonthClickListener implements View.OnClickListener {
    final VipFragment fragment;

    VipFragmentOneMonthClickListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.billingReady) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }
        // defaultMargin is the 12-month button's original margin, saved in onCreateView. For
        // example, an original 30 is restored as 30, while the selected button drops to 10.
        LinearLayout.LayoutParams params12m = (LinearLayout.LayoutParams) fragment.layout12m.getLayoutParams();
        params12m.leftMargin = fragment.defaultMargin;
        params12m.rightMargin = fragment.defaultMargin;
        fragment.layout12m.setLayoutParams(params12m);
        fragment.layout12m.setBackgroundResource(R.drawable.vipbtndefaultback);
        LinearLayout.LayoutParams params6m = (LinearLayout.LayoutParams) fragment.layout6m.getLayoutParams();
        params6m.leftMargin = fragment.defaultMargin;
        params6m.rightMargin = fragment.defaultMargin;
        fragment.layout6m.setLayoutParams(params6m);
        fragment.layout6m.setBackgroundResource(R.drawable.vipbtndefaultback);
        LinearLayout.LayoutParams params1m = (LinearLayout.LayoutParams) fragment.layout1m.getLayoutParams();
        params1m.leftMargin = 10;
        params1m.rightMargin = 10;
        fragment.layout1m.setLayoutParams(params1m);
        fragment.layout1m.setBackgroundResource(R.drawable.vipbtnclickback);
        // Request code 10001 is not 1234, so onActivityResult hands the result to the helper,
        // which reports to purchaseListener.
        fragment.iabHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku1Month,
                10001, fragment.purchaseListener, "lljc.inappbilling");
    }
}
