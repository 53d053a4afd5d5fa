/*
 * Closes the account screen when cancel is tapped, and any edits in its fields are dropped.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/**
 * cancel click listener
 */

class CancelClickListener implements View.OnClickListener {
    final AccountActivity activity;
    CancelClickListener(AccountActivity a) {this.activity = a;}

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
