/*
 * Opens the system location source settings screen from PeopleNearbyFragment, started for a result
 * with request code 101 so that the fragment's onActivityResult can react when the user returns.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that opens the location settings
 *
 */
class LocationSettingsClickListener implements View.OnClickListener {

    final PeopleNearbyFragment fragment;
    LocationSettingsClickListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivityForResult(intent, 101);
    }
}
