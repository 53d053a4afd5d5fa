/*
 * Handles the server's reply to SignupFragment's signup request. On success it saves the session
 * and starts WelcomeActivity as a new task. Otherwise it maps the App error code to a field error
 * or a toast. Every path clears the fragment's loading flag and hides its progress.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

class SignupProfileResponseListener implements Response.Listener<JSONObject> {
    final SignupFragment fragment;

    SignupProfileResponseListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("Profile", "Malformed JSON");
        // A detached fragment has no activity for toasts or navigation, so only the loading flag
        // and progress are reset.
        if (!this.fragment.isAdded()) {
            this.fragment.loading = false;
            this.fragment.hideProgress();
            return;
        }
        if (App.getInstance().authorize(response)) {
            Log.e("Profile", "Malformed JSON");
            App.getInstance().saveData();
            Intent intent = new Intent(this.fragment.getActivity(), WelcomeActivity.class);
            // NEW_TASK with CLEAR_TASK removes the signup screens from the back stack, so back
            // from the welcome screen doesn't come back here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.fragment.startActivity(intent);
        } else {
            int errorCode = App.getInstance().getErrorCode();
            // Code 300 sets error_login_taken on loginInput, 301 sets error_email_taken on
            // emailInput, 500 shows label_multi_account_msg, and any other code is only logged.
            if (errorCode != 300) {
                if (errorCode != 301) {
                    if (errorCode != 500) {
                        Log.e("Profile", "Could not parse malformed JSON: \"" + response.toString() + "\"");
                    } else {
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getText(R.string.label_multi_account_msg), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    this.fragment.emailInput.setError(this.fragment.getString(R.string.error_email_taken));
                }
            } else {
                this.fragment.loginInput.setError(this.fragment.getString(R.string.error_login_taken));
            }
        }
        this.fragment.loading = false;
        this.fragment.hideProgress();
    }
}
