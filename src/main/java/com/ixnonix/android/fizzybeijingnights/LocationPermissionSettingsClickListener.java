/*
 * Click handler for the location-permission prompt of PeopleNearbyFragment: it opens the app's
 * system settings through the fragment, then shows the label_grant_location_permission text as a
 * short toast.
 */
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
        // The hint shows right after the app settings screen is started.
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.label_grant_location_permission), Toast.LENGTH_SHORT).show();
    }
}
