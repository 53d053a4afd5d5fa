package com.ixnonix.android.fizzybeijingnights;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixnonix.android.fizzybeijingnights.app.App;

/**
 * Handles the result of the last known location request
 */
class LastLocationListener implements OnCompleteListener<Location> {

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
    public void onComplete(Task<Location> task)
    {

        /*
         * Check for a successful task
         */
        if (task.isSuccessful() && task.getResult() != null)
        {

            /*
             * Get Location
             */
            activity.lastLocation = task.getResult();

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

            Log.d("GPS", "AppActivity getLastLocation:exception", task.getException());

        }

    }


}
