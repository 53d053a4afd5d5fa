/*
 * Click handler that finishes the registration activity it was built with, closing the screen with
 * no other action.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class FizzyRegisterCancelListener implements View.OnClickListener {

    private final FizzyRegisterActivity activity;

    FizzyRegisterCancelListener(FizzyRegisterActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
