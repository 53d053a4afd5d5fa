/*
 * Click handler that sets the registration screen's shared sexSelection field to "1" and redraws
 * the sex buttons to match.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class FizzyRegisterSexOneListener implements View.OnClickListener {

    private final FizzyRegisterActivity activity;

    FizzyRegisterSexOneListener(FizzyRegisterActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        // sexSelection must be non-null here; tapping the value already chosen returns without a
        // redraw.
        if (this.activity.sexSelection.equals("1")) {
            return;
        }
        this.activity.sexSelection = "1";
        this.activity.updateSexButtons();
    }
}
