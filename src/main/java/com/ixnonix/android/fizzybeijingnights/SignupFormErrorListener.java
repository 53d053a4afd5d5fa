/*
 * Shared Volley error handler for the sign-up and Facebook sign-in requests. It tells the user
 * that loading failed and clears the fragment's busy state.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class SignupFormErrorListener implements Response.ErrorListener {
    final SignupFragment fragment;

    SignupFormErrorListener(SignupFragment signupFragment) {
        this.fragment = signupFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast needs an attached activity. The flag and progress below are reset either way,
        // so loading does not stay set after a failed request.
        if (this.fragment.isAdded()) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
        }
        // With loading cleared, a recreated view no longer reopens the progress dialog.
        this.fragment.loading = false;
        this.fragment.hideProgress();
    }
}
