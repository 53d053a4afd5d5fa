package com.ixnonix.android.fizzybeijingnights;

import android.location.Location;
import android.util.Log;

import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Handles the result of the last known location request
 */
class LastLocationListener implements c.d.b.a.e.c_2<Location> {

    final AppActivity activity;

    LastLocationListener(AppActivity a)
    {
        activity = a;
    }

    /**
     * lastLocation is replaced only when task.e() is true and task.b() is non-null. Otherwise the
     * old value stays and only a debug line is logged.
     */
    @Override
    public void a(c.d.b.a.e.g<Location> task)
    {

        /*
         * Check for a successful task
         */
        if (task.e() && task.b() != null)
        {

            /*
             * Get Location
             */
            activity.lastLocation = task.b();

            /*
             * Set Latitude / Longitude on App instance if they are both zero
             */
            if(App.getInstance().getLat() == 0D && App.getInstance().getLng() == 0D)
            {
                // Coordinates are written only when both are exactly 0, so a stored position is
                // never overwritten here.
                App.getInstance().setLat(activity.lastLocation.getLatitude());
                App.getInstance().setLng(activity.lastLocation.getLongitude());
            }



        } else {

            Log.d("GPS", "AppActivity getLastLocation:exception", task.a());

        }

    }


}
