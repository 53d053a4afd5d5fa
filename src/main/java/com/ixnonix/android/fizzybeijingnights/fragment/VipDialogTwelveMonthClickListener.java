/*
 * Click handler for the 12-month option in the VIP dialog. It highlights that option, resets the
 * 6-month and 1-month options to their default look, and then starts the sku12Month subscription
 * purchase. All of this happens only once billingReady is true; before that, a long checkgooglepay
 * toast is the only effect and the styling stays unchanged.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class VipDialogTwelveMonthClickListener implements View.OnClickListener {

    final VipDialogFragment fragment;

    VipDialogTwelveMonthClickListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.billingReady) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }
        // The selected option gets 10-pixel side margins and vipbtnclickback, and the others get
        // fragment.sideMargin and vipbtndefaultback. For example, with sideMargin 30 each side of
        // the selected box is 20 pixels closer to its neighbours. The casts need LinearLayout
        // parents.
        LinearLayout.LayoutParams params12m = (LinearLayout.LayoutParams) fragment.layout12m.getLayoutParams();
        params12m.leftMargin = 10;
        params12m.rightMargin = 10;
        fragment.layout12m.setLayoutParams(params12m);
        fragment.layout12m.setBackgroundResource(R.drawable.vipbtnclickback);
        LinearLayout.LayoutParams params6m = (LinearLayout.LayoutParams) fragment.layout6m.getLayoutParams();
        params6m.leftMargin = fragment.sideMargin;
        params6m.rightMargin = fragment.sideMargin;
        fragment.layout6m.setLayoutParams(params6m);
        fragment.layout6m.setBackgroundResource(R.drawable.vipbtndefaultback);
        LinearLayout.LayoutParams params1m = (LinearLayout.LayoutParams) fragment.layout1m.getLayoutParams();
        params1m.leftMargin = fragment.sideMargin;
        params1m.rightMargin = fragment.sideMargin;
        fragment.layout1m.setLayoutParams(params1m);
        fragment.layout1m.setBackgroundResource(R.drawable.vipbtndefaultback);
        // The launch uses request code 10001, and the outcome is delivered to the fragment's
        // purchaseListener.
        fragment.billingHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku12Month,
                10001, fragment.purchaseListener, "lljc.inappbilling");
    }
}
