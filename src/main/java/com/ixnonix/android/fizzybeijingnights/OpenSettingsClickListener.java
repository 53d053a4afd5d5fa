/*
 * Handles a click in LocationFragment by opening the system screen where the user turns location
 * on.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system location settings; LocationFragment.onActivityResult handles request code 1.
 */
class OpenSettingsClickListener implements View.OnClickListener {
    final LocationFragment fragment;

    OpenSettingsClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Started through the fragment rather than its activity, so the result comes back to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
    }
}
