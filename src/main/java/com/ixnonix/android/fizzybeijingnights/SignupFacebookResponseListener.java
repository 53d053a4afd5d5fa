/*
 * Handles the reply to the Facebook sign-in that authorizeByFacebook sends. A known account is
 * signed in and entered; otherwise the form is prefilled and switched to linking mode.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONObject;

/**
 * Reply to the Facebook sign-in tried from the sign-up form.
 */
class SignupFacebookResponseListener implements Response.Listener<JSONObject> {
    final SignupFragment fragment;

    SignupFacebookResponseListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The flag and progress are cleared before the attached check, so they are reset even when
        // the fragment has already left its activity.
        fragment.loading = false;
        fragment.hideProgress();
        if (!fragment.isAdded()) return;
        if (!App.getInstance().authorize(response) || !LoginFragment.enter(fragment.getActivity())) {
            // No usable account has this Facebook id: the sign-up will link it.
            fragment.fullnameInput.setText(fragment.facebookName);
            fragment.emailInput.setText(fragment.facebookEmail);
            // With mode 1, the next signup() keeps facebookId instead of clearing it.
            fragment.signupMode = 1;
        }
    }
}
