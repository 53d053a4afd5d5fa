/*
 * Reverse-geocodes a coordinate pair with the Android Geocoder and returns the locality name of
 * the first match.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class GetAddressUtil {
    Context context;

    public GetAddressUtil(Context context) {
        this.context = context;
    }

    /**
     * Takes longitude first, but getFromLocation takes latitude first, so the arguments are
     * swapped below. Returns the locality, or an empty string when nothing is found, the locality
     * is null or the lookup throws IOException; the call blocks while the geocoder works.
     */
    public String getAddress(final double longitude, final double latitude) {

        Geocoder geocoder = new Geocoder(context);
        Geocoder.isPresent();
        StringBuilder builder = new StringBuilder();
        try {
            //纬度，经度
            List<Address> addresses = geocoder.getFromLocation(latitude,
                    longitude, 1);
            Log.i("TAG", "转了一次");
            if (addresses != null && addresses.size() > 0
                    && addresses.get(0).getLocality() != null) {// 如果查找成功
                builder.append(addresses.get(0).getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }
}
