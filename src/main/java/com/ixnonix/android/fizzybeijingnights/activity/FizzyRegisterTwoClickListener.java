/*
 * Selects like option "2" on the registration screen and redraws the like buttons; clicking the
 * option already selected does nothing.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class FizzyRegisterTwoClickListener implements View.OnClickListener {
    final FizzyRegisterActivity activity;

    FizzyRegisterTwoClickListener(FizzyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.likeSelection.equals("2")) {
            return;
        }
        activity.likeSelection = "2";
        activity.updateLikeButtons();
    }
}
