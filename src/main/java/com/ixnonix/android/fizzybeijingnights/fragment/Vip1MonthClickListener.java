/*
 * Handles a tap on the one-month VIP plan in VipDialogFragment. It highlights that plan, returns
 * the six- and twelve-month plans to their default look, and starts a subscription purchase for
 * sku1Month. It reads and writes the fragment's package-private views and billing fields directly.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class Vip1MonthClickListener implements View.OnClickListener {
    final VipDialogFragment fragment;

    Vip1MonthClickListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // billingReady becomes true only when VipSetupListener sees a successful setup. Until then
        // a tap only shows a toast and changes no styling.
        if (!fragment.billingReady) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }
        // 选中1个月方案，其余恢复默认样式
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) fragment.layout12m.getLayoutParams();
        layout.leftMargin = fragment.sideMargin;
        layout.rightMargin = fragment.sideMargin;
        fragment.layout12m.setLayoutParams(layout);
        fragment.layout12m.setBackgroundResource(R.drawable.vipbtndefaultback);
        LinearLayout.LayoutParams layout2 = (LinearLayout.LayoutParams) fragment.layout6m.getLayoutParams();
        layout2.leftMargin = fragment.sideMargin;
        layout2.rightMargin = fragment.sideMargin;
        fragment.layout6m.setLayoutParams(layout2);
        fragment.layout6m.setBackgroundResource(R.drawable.vipbtndefaultback);
        // The chosen plan gets a fixed 10 px margin in place of sideMargin, the default margin
        // recorded in onCreateView.
        LinearLayout.LayoutParams layout3 = (LinearLayout.LayoutParams) fragment.layout1m.getLayoutParams();
        layout3.leftMargin = 10;
        layout3.rightMargin = 10;
        fragment.layout1m.setLayoutParams(layout3);
        fragment.layout1m.setBackgroundResource(R.drawable.vipbtnclickback);
        // 弹出购买Google Play框
        fragment.billingHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku1Month, 10001,
                fragment.purchaseListener, "lljc.inappbilling");
    }
}
