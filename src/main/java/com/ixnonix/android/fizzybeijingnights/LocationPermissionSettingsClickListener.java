package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class LocationPermissionSettingsClickListener implements View.OnClickListener {
    final PeopleNearbyFragment fragment;

    LocationPermissionSettingsClickListener(PeopleNearbyFragment peopleNearbyFragment) {
        fragment = peopleNearbyFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAppSettings();
        // Duration 0 is Toast.LENGTH_SHORT, and the hint shows right after the app settings screen
        // is started.
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.label_grant_location_permission), 0).show();
    }
}
