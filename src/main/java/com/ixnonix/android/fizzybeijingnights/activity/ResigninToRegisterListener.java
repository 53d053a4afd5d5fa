/*
 * Starts FizzyRegisterActivity from ResigninActicity. The re-sign-in screen is not finished, so
 * going back returns to it.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the phone sign-up for a new account.
 */
class ResigninToRegisterListener implements View.OnClickListener {
    final ResigninActicity activity;

    ResigninToRegisterListener(ResigninActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FizzyRegisterActivity.class));
    }
}
