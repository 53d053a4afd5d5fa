/*
 * Handles a network failure of the password change. It ends the fragment's submitting state,
 * closes its progress dialog and, if the fragment is still attached, shows a short error toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The password change did not reach the server.
 */
class PasswordErrorListener implements Response.ErrorListener {
    final ChangePasswordFragment fragment;

    PasswordErrorListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Cleared before the attach check, so the flag resets even when the screen has gone.
        fragment.submitting = false;
        fragment.dismissProgressDialog();
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_SHORT).show();
        }
    }
}
