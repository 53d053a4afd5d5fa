/*
 * Handles a tap on the six-month VIP plan in VipDialogFragment. It highlights that plan, returns
 * the one- and twelve-month plans to their default look, and starts a subscription purchase for
 * sku6Month. It works directly on the fragment's package-private views and billing fields.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class Vip6MonthClickListener implements View.OnClickListener {
    final VipDialogFragment fragment;

    Vip6MonthClickListener(VipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Purchases need the setup that VipSetupListener confirms. Before that, only a toast
        // appears and the plan styling is left as it was.
        if (!fragment.billingReady) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.checkgooglepay), Toast.LENGTH_LONG).show();
            return;
        }
        // 选中6个月方案，其余恢复默认样式
        LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) fragment.layout12m.getLayoutParams();
        layout.leftMargin = fragment.sideMargin;
        layout.rightMargin = fragment.sideMargin;
        fragment.layout12m.setLayoutParams(layout);
        fragment.layout12m.setBackgroundResource(R.drawable.vipbtndefaultback);
        // The selected plan gets fixed 10 px side margins, while the others go back to sideMargin,
        // which is captured in onCreateView before any margin is changed.
        LinearLayout.LayoutParams layout2 = (LinearLayout.LayoutParams) fragment.layout6m.getLayoutParams();
        layout2.leftMargin = 10;
        layout2.rightMargin = 10;
        fragment.layout6m.setLayoutParams(layout2);
        fragment.layout6m.setBackgroundResource(R.drawable.vipbtnclickback);
        LinearLayout.LayoutParams layout3 = (LinearLayout.LayoutParams) fragment.layout1m.getLayoutParams();
        layout3.leftMargin = fragment.sideMargin;
        layout3.rightMargin = fragment.sideMargin;
        fragment.layout1m.setLayoutParams(layout3);
        fragment.layout1m.setBackgroundResource(R.drawable.vipbtndefaultback);
        // 弹出购买Google Play框
        fragment.billingHelper.launchSubscriptionPurchaseFlow(fragment.getActivity(), fragment.sku6Month, 10001,
                fragment.purchaseListener, "lljc.inappbilling");
    }
}
