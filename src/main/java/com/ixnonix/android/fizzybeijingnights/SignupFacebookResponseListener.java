package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;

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
        fragment.loading = false;
        fragment.hideProgress();
        if (App.getInstance().authorize(response) && App.getInstance().getAccountState() == 0) {
                Intent intent = new Intent(fragment.getActivity(), FizzyMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
        } else {
            // No account has this Facebook id yet: the sign-up will link it.
            fragment.fullnameInput.setText(fragment.facebookName);
            fragment.emailInput.setText(fragment.facebookEmail);
            fragment.signupMode = 1;
        }
    }
}
