/*
 * Click handler that sets the registration screen's shared sexSelection field to "0" and redraws
 * the sex buttons to match.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class FizzyRegisterSexZeroListener implements View.OnClickListener {

    private final FizzyRegisterActivity activity;

    FizzyRegisterSexZeroListener(FizzyRegisterActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // sexSelection must be non-null here; tapping the value already chosen returns without a
        // redraw.
        if (this.activity.sexSelection.equals("0")) {
            return;
        }
        this.activity.sexSelection = "0";
        this.activity.updateSexButtons();
    }
}
