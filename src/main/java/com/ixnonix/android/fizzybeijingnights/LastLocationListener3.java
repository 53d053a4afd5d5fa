package com.ixnonix.android.fizzybeijingnights;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Uses the last known location, then always shows the location UI and loads people.
 */
class LastLocationListener3 implements OnCompleteListener<Location> {

    final PeopleNearbyFragment fragment;
    LastLocationListener3(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Location> task) {
        if (task.e() && task.b() != null) {
            // Kept only when the task returns a location; otherwise the fragment keeps its
            // previous value.
            fragment.location = task.b();
            Log.d("GPS", "PeopleNearby onComplete" + Double.toString(fragment.location.getLatitude()));
            Log.d("GPS", "PeopleNearby onComplete" + Double.toString(fragment.location.getLongitude()));
        } else {
            Log.d("GPS", "getLastLocation:exception", task.a());
        }
        // Runs on both outcomes, so people load even without a fresh location.
        fragment.showLocationUi();
        fragment.loadPeople();
    }
}
