/*
 * Starts LoginActivity from ResigninActicity. The re-sign-in screen is not finished, so it stays
 * on the back stack.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.LoginActivity;

/**
 * Opens the sign-in form, for another account or the e-mail and password set in AccountActivity.
 */
class ResignInClickListener implements View.OnClickListener {
    final ResigninActicity activity;

    ResignInClickListener(ResigninActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
