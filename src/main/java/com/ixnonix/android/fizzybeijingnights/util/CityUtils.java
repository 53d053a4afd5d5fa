/*
 * Maps a coordinate pair to a localized city-name string resource when it exactly equals one of
 * three fixed points, and returns null for any other location.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.Context;

import com.ixnonix.fizzybeijingnights.android.R;

public class CityUtils {
    Context context;

    public CityUtils(Context context) {
        this.context = context;
    }

    public String checkCity(Double longitude, Double latitude) {
        // Exact == on unboxed Doubles, so only these literal values match, and a null argument
        // throws NullPointerException.
        if (latitude == -33.8567799 && longitude == 151.213108) {
            return context.getString(R.string.sydney);
        } else if (latitude == 37.8199328 && longitude == -122.4804438) {
            return context.getString(R.string.sanfrancisco);
        } else if (latitude == 34.0511247 && longitude == -118.2565108) {
            return context.getString(R.string.losangeles);
        } else {
            return null;
        }
    }
}
