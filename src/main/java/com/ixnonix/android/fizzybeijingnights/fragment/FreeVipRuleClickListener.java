/*
 * Shows a new FreeVipRuleFragment over the free-VIP dialog, using the dialog's fragment manager
 * and the tag "viprule". Each click creates a fresh instance.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class FreeVipRuleClickListener implements View.OnClickListener {
    final FreeVipDialogFragment fragment;

    FreeVipRuleClickListener(FreeVipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FreeVipRuleFragment vipRuleFragment = new FreeVipRuleFragment();
        vipRuleFragment.show(fragment.getFragmentManager(), "viprule");
    }
}
