/*
 * Handles the server's reply to a password change. It always ends the submitting state and closes
 * the dialog. Then, only while the fragment is attached, one of three things happens: it stores
 * the new password, confirms and closes the activity; it marks the current-password field and
 * toasts; or it toasts a loading error when the reply cannot be parsed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.SaveUserUtils;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changed: the password kept for signing in again is the new one, and the screen closes. Refused:
 * the current password was wrong.
 */
class PasswordResponseListener implements Response.Listener<JSONObject> {
    final ChangePasswordFragment fragment;

    PasswordResponseListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        fragment.submitting = false;
        fragment.dismissProgressDialog();
        // Everything below uses getActivity(), so a reply after detach stops here and the stored
        // password is not updated.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            if (!response.getBoolean("error")) {
                // Stores fragment.newPassword, the same value PasswordRequest sent.
                new SaveUserUtils(fragment.getActivity()).setPwd(fragment.newPassword);
                Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_password_changed), Toast.LENGTH_SHORT).show();
                fragment.getActivity().finish();
            } else {
                fragment.currentPasswordField.setError(fragment.getString(R.string.error_password));
                Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_password), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_SHORT).show();
        }
    }
}
