/*
 * Picks which dialog to open when the account email row is tapped, based on the email held by the
 * app instance.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * user email click listener
 */

class AccountClickListener implements View.OnClickListener {
    AccountActivity activity;
    AccountClickListener(AccountActivity a) {
        this.activity = a;
    }
    @Override
    public void onClick(View view) {
        // An empty stored email means no account email yet, so the no-email dialog opens.
        if(App.getInstance().getEmail().isEmpty() || App.getInstance().getEmail().equals(""))
            activity.showNoEmailDialog();
        else
            activity.showLogoutDialog();
    }
}
