/*
 * Dismisses the FreeVipRuleFragment, which is passed in at construction, whenever the bound view
 * is clicked.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.view.View;

class FreeVipRuleDismissListener implements View.OnClickListener {
    final FreeVipRuleFragment fragment;

    FreeVipRuleDismissListener(FreeVipRuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
