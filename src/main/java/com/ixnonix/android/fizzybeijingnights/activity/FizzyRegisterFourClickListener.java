/*
 * Selects like option "4" on the registration screen and redraws the like buttons; clicking the
 * option already selected does nothing.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class FizzyRegisterFourClickListener implements View.OnClickListener {
    final FizzyRegisterActivity activity;

    FizzyRegisterFourClickListener(FizzyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.likeSelection.equals("4")) {
            return;
        }
        activity.likeSelection = "4";
        activity.updateLikeButtons();
    }
}
