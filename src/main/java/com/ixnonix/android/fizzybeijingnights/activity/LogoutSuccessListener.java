/*
 * Handles the server's reply to the logout call. The "error" flag only decides whether a success
 * line is logged. Whatever the flag says, the finally block hides the progress dialog, clears the
 * stored account data and settings, resets the session fields to zero or empty, and restarts at
 * ResigninActicity in a fresh task.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;

import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutSuccessListener implements Response.Listener<JSONObject> {

    private final AccountLogoutConfirmListener owner;

    LogoutSuccessListener(AccountLogoutConfirmListener own) {
        this.owner = own;
    }

    @Override
    public void onResponse(JSONObject response) {
        Intent i;
        try {
            // getBoolean throws JSONException when the key is missing or is not a boolean; the
            // trace is printed and the reset in finally still runs.
            boolean responseError = response.getBoolean("error");
            if (!responseError) {

                Log.d("Logout", "Logout success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // dismiss dialog
            this.owner.activity.hideProgressDialog();
            App.getInstance().removeData();
            App.getInstance().clearSettings();
            App.getInstance().setAccountState(0);
            App.getInstance().setAccountType(0);
            App.getInstance().setId(0L);
            App.getInstance().setUsername("");
            App.getInstance().setAccessToken("");
            i = new Intent(this.owner.activity, ResigninActicity.class);
            // CLEAR_TASK with NEW_TASK drops the whole back stack of the logged-out session.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.owner.activity.startActivity(i);
        }
    }
}
