package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

/***
 * error response
 */

class AccountErrorListener implements c.a.a.s.a_2 {
    /**
     * Email change request failed.
     */
    final AccountActivity activity;
    AccountErrorListener(AccountActivity a) {this.activity = a;}
    @Override
    public void onErrorResponse(c.a.a.x error) {
        // The stored email and password stay as they were. Only the toast and dialog change.
        Toast.makeText(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.changefailed), Toast.LENGTH_LONG).show();
        activity.hideProgressDialog();
    }
}
