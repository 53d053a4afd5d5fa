/*
 * On a failed notifications settings request, clears NotificationsSettingsFragment's loading flag
 * and hides its progress dialog. If the fragment is still attached, it also shows a long error
 * toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Callback to handle notifications settings request error
 */
class NotificationsSettingsErrorListener implements Response.ErrorListener {
    final NotificationsSettingsFragment fragment;

    NotificationsSettingsErrorListener(NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // we are done
        fragment.loading = false;
        fragment.hidePDialog();
        // The flag and dialog are reset before this check, so a detached fragment is not left
        // loading. The toast needs getActivity(), which this check guards.
        if (!fragment.isAdded()) return;
        // Show error to user
        Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
