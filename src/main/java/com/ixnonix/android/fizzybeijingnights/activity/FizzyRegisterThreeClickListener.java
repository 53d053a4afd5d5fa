/*
 * Selects like option "3" on the registration screen and redraws the like buttons; a click on the
 * option already selected changes nothing.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class FizzyRegisterThreeClickListener implements View.OnClickListener {
    final FizzyRegisterActivity activity;

    FizzyRegisterThreeClickListener(FizzyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.likeSelection.equals("3")) {
            return;
        }
        activity.likeSelection = "3";
        activity.updateLikeButtons();
    }
}
