/*
 * Handles the sign-in reply for an AppActivity. If App accepts the response and the account state
 * is 0, it prepares the session and opens FizzyMainActivity as a new task. Otherwise the login
 * buttons return, and an accepted account with any other state is also logged out.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONObject;

class AuthResponseListener implements Response.Listener<JSONObject> {

    final AppActivity activity;

    AuthResponseListener(AppActivity ctx) {
        activity = ctx;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("AUTH", response.toString());
        if (App.getInstance().authorize(response)) {
            if (App.getInstance().getAccountState() == 0) {
                App.getInstance().prepareSession();
                Intent intent = new Intent(activity, FizzyMainActivity.class);
                // Clearing the task means back from the main screen cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                activity.showLoginButtons();
                App.getInstance().logout();
            }
        } else {
            activity.showLoginButtons();
        }
    }
}
