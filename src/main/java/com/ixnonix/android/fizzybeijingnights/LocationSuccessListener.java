/*
 * Receives the result of a Google Play services location task. A null result changes nothing, and
 * a non-null one always replaces the fragment's lastLocation.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Keeps the last known location of the location prompt and hands it to App when App has none.
 */
class LocationSuccessListener implements OnSuccessListener<Location> {
    final LocationFragment fragment;

    LocationSuccessListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Location location) {
        if (location == null) {
            return;
        }
        fragment.lastLocation = location;
        // App coordinates of exactly 0 and 0 count as unset; once they are set, later locations
        // only update the fragment.
        if (App.getInstance().getLat() == 0D && App.getInstance().getLng() == 0D) {
            App.getInstance().setLat(location.getLatitude());
            App.getInstance().setLng(location.getLongitude());
        }
    }
}
