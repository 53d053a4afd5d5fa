/*
 * Handles the server's reply to a RegisterActivity sign-in. When App.authorize accepts it, the
 * account state chooses the outcome. When it fails and facebookId is set, the activity switches to
 * the signup form for that id. Progress is hidden in every case.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener<JSONObject> {
    final RegisterActivity activity;

    RegisterResponseListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (App.getInstance().authorize(response)) {
            // State 0 goes on to onLoginSuccess, 2 and 3 show the blocked and deactivated toasts,
            // and any other state shows nothing.
            if (App.getInstance().getState() == 0) {
                this.activity.onLoginSuccess();
            } else if (App.getInstance().getState() == 2) {
                Toast.makeText(this.activity, this.activity.getText(R.string.msg_account_blocked), Toast.LENGTH_SHORT).show();
            } else if (App.getInstance().getState() == 3) {
                Toast.makeText(this.activity, this.activity.getText(R.string.msg_account_deactivated), Toast.LENGTH_SHORT).show();
            }
        } else if (!this.activity.facebookId.equals("")) {
            this.activity.facebookButton.setVisibility(View.GONE);
            this.activity.facebookInfoView.setVisibility(View.VISIBLE);
            this.activity.prepareFacebookSignup();
        }
        this.activity.hideProgress();
    }
}
