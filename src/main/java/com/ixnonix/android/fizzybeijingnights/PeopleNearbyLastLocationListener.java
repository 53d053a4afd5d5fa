/*
 * Handles the result of a last-known-location request for the people-nearby screen. On a non-null
 * result it stores the fix on the fragment and may seed App's coordinates from it; on failure it
 * logs the task's exception. In both cases it then asks the fragment to check location permission
 * and to reload if a location is known.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Uses the last known location, then always shows the location UI and loads people.
 */
class PeopleNearbyLastLocationListener implements OnCompleteListener<Location> {

    final PeopleNearbyFragment fragment;
    PeopleNearbyLastLocationListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            // Kept only when the task returns a location; otherwise the fragment keeps its
            // previous value.
            fragment.lastLocation = task.getResult();
            // The nearby search reads App's coordinates, so a first fix is stored there too.
            if (App.getInstance().getLat() == 0D && App.getInstance().getLng() == 0D) {
                App.getInstance().setLat(fragment.lastLocation.getLatitude());
                App.getInstance().setLng(fragment.lastLocation.getLongitude());
            }
            Log.d("GPS", "PeopleNearby onComplete" + Double.toString(fragment.lastLocation.getLatitude()));
            Log.d("GPS", "PeopleNearby onComplete" + Double.toString(fragment.lastLocation.getLongitude()));
        } else {
            // A task that succeeds with a null location also lands here, with a null exception,
            // which Log.d accepts.
            Log.d("GPS", "getLastLocation:exception", task.getException());
        }
        // Runs on both outcomes, so people load even without a fresh location.
        fragment.checkLocationPermission();
        fragment.reloadIfLocated();
    }
}
