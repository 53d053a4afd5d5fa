/*
 * Handles a failed logout request the same way as a successful one. It wipes the stored account
 * data and settings, zeroes the account state, type and id, and blanks the username and access
 * token. It then starts ResigninActicity and hides the progress dialog.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixnonix.android.fizzybeijingnights.app.App;

class LogoutErrorListener implements Response.ErrorListener {

    private final AccountLogoutConfirmListener owner;

    LogoutErrorListener(AccountLogoutConfirmListener own) {
        this.owner = own;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        App.getInstance().removeData();
        App.getInstance().clearSettings();
        App.getInstance().setAccountState(0);
        App.getInstance().setAccountType(0);
        App.getInstance().setId(0L);
        App.getInstance().setUsername("");
        App.getInstance().setAccessToken("");
        Intent i = new Intent(this.owner.activity, ResigninActicity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity, so Back cannot return
        // to the logged-out screens.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.owner.activity.startActivity(i);
        this.owner.activity.hideProgressDialog();
    }
}
