/*
 * When tapped, requests location permission from the PeopleNearbyFragment's activity, but only if
 * neither fine nor coarse location is granted; if either one is already granted, the tap does
 * nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Click listener for location permission button
 *
 */
class LocationPermissionClickListener implements View.OnClickListener {

    /**
     * Host fragment whose getActivity() supplies the context for both the permission checks and
     * the request, so taps must arrive while it is attached.
     */
    final PeopleNearbyFragment fragment;
    LocationPermissionClickListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Request missing location permission.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Both branches send the same request for coarse and fine location with request
                // code 3, and no rationale is shown first; the result is delivered to the host
                // activity's onRequestPermissionsResult under that code.
                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        3);

            } else {

                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        3);
            }
        }

    }
}
