/*
 * Handles the reply to a re-sign-in from ResigninActicity. The activity's state is reset first.
 * Then App.getInstance().authorize decides from the reply whether to enter through
 * LoginFragment.enter or to show the wrong-credentials toast.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.LoginFragment;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

/**
 * Reply to the re-sign-in with the saved credentials.
 */
class SignInResponseListener implements Response.Listener<JSONObject> {
    final ResigninActicity activity;

    SignInResponseListener(ResigninActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The reset comes before the check, so it runs on both outcomes.
        activity.resetState();
        if (App.getInstance().authorize(response)) {
            LoginFragment.enter(activity);
        } else {
            Toast.makeText(activity, activity.getText(R.string.msg_incorrect_login_password), Toast.LENGTH_SHORT).show();
        }
    }
}
