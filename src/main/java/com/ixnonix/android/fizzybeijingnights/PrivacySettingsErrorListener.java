/*
 * Handles a failed privacy save. Loading is cleared and the dialog hidden in every case, but the
 * long error toast appears only while the fragment is attached, because it needs the activity's
 * context.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The privacy save failed: loading ends and the user is told.
 */
class PrivacySettingsErrorListener implements Response.ErrorListener {
    final PrivacySettingsFragment fragment;

    PrivacySettingsErrorListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loading = false;
        fragment.hideProgress();
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
