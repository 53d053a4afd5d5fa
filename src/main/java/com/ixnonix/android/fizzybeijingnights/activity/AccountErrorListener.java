/*
 * Handles a failed Volley request from the account screen by showing the change-failed toast and
 * closing the progress dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/***
 * error response
 */

class AccountErrorListener implements Response.ErrorListener {
    final AccountActivity activity;
    AccountErrorListener(AccountActivity a) {this.activity = a;}
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.changefailed), Toast.LENGTH_LONG).show();
        // Closing the dialog here keeps the spinner from staying up after a network error.
        activity.hideProgressDialog();
    }
}
