// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location):
// hands out the fused location client stand-in.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    private LocationServices() {
    }

    /**
     * Only an Activity overload here; the SDK also takes a Context.
     */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
