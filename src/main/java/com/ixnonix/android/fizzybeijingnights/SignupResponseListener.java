/*
 * Takes the JSON reply of a sign-up made from the paged register screen, reached through
 * RegisterCallback.registerActivity. App.authorize both judges the reply and records an error
 * code, so getErrorCode is read only after authorize has failed. Success hands over to
 * onRegistered, known refusal codes move the pager and show a toast, and any other refusal only
 * logs the body.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

/**
 * Handles the signup response. Success goes to registerActivity, and failures are mapped from the
 * error code App keeps.
 */
class SignupResponseListener implements Response.Listener<JSONObject> {
    /**
     * Only its registerActivity is used: for the pager, the toasts, onRegistered and hideProgress.
     */
    final RegisterCallback signupFragment;

    SignupResponseListener(RegisterCallback signupFragment) {
        this.signupFragment = signupFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("Profile", "Malformed JSON: \"" + response.toString() + "\"");

        // authorize decides success. On failure the reason is read from App.getErrorCode().
        if (App.getInstance().authorize(response)) {
            Log.e("Profile", "Malformed JSON: \"" + response.toString() + "\"");

			// onRegistered runs before the hideProgress call at the end, so the progress is still
			// showing while it runs.
			signupFragment.registerActivity.onRegistered();
        } else {
            // This reads the code that the failed authorize call above has just recorded, so it
            // must come straight after that call.
            switch (App.getInstance().getErrorCode()) {
                // For 300 and 301, switch the pager back to page 0 and show the matching message.
                case 300:
                    signupFragment.registerActivity.viewPager.setCurrentItem(0);
                    Toast.makeText(signupFragment.registerActivity, signupFragment.registerActivity.getString(R.string.error_login_taken),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 301:
                    signupFragment.registerActivity.viewPager.setCurrentItem(0);
                    Toast.makeText(signupFragment.registerActivity, signupFragment.registerActivity.getString(R.string.error_email_taken),
                            Toast.LENGTH_SHORT).show();
                    break;
                // For 500, the pager stays where it is and only the message is shown.
                case 500:
                    Toast.makeText(signupFragment.registerActivity, signupFragment.registerActivity.getString(R.string.label_multi_account_msg),
                            Toast.LENGTH_SHORT).show();
                    break;
                // Other codes are only logged, so the user sees no message.
                default:
                    Log.e("Profile", "Could not parse malformed JSON: \"" + response.toString() + "\"");
            }
        }

        // The progress is hidden on every path, success or failure.
        signupFragment.registerActivity.hideProgress();
    }
}
