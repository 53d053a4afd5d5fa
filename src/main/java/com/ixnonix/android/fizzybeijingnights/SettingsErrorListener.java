/*
 * On a failed settings request, clears SettingsFragment's loading flag and hides its progress
 * dialog. While the fragment is attached, it also shows a long error toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Callback to handle settings request error
 */
class SettingsErrorListener implements Response.ErrorListener {
    final SettingsFragment fragment;

    SettingsErrorListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // We are done updating
        fragment.loading = false;
        fragment.hidePDialog();
        // The reset happens before this check, so a detached fragment is not left loading. The
        // toast needs the activity, which exists only while attached.
        if (!fragment.isAdded()) {
            return;
        }
        // Show error to user
        Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
