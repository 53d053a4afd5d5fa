/*
 * Ends a pending sign-in when Volley reports a failure: it clears the progress flag and dialog,
 * then shows a loading error toast if the fragment is still attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Network failure of either sign-in request.
 */
class LoginErrorListener implements Response.ErrorListener {
    final LoginFragment fragment;

    LoginErrorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared before the attach check, so a detached fragment does not keep a pending progress
        // state.
        fragment.progressPending = false;
        fragment.dismissProgressDialog();
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
