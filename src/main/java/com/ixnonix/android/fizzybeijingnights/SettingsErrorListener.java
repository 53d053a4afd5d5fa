package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Callback to handle settings request error
 */
class SettingsErrorListener implements c.a.a.s.a_2 {
    final SettingsFragment fragment;

    SettingsErrorListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(c.a.a.x error) {
        // We are done updating
        fragment.loading = false;
        // Clears loading so the next update can start, and hides the dialog before the toast is
        // shown.
        fragment.hidePDialog();
        // Show error to user
        Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
