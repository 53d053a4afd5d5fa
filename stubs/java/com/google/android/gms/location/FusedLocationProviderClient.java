// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
// location). There is no fused provider here: the last location is Android's own
// LocationManager.getLastKnownLocation, the newest fix of the enabled providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    /**
     * Package-private here, so only LocationServices makes one; the SDK also has public
     * constructors.
     */
    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Completes with the newest last known fix, or with null when no provider has one (as the real
     * client does). A missing location permission fails the task with its SecurityException.
     */
    public Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return Tasks.forResult(null);
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            // The task is already complete when returned, where the real client completes it
            // later.
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
