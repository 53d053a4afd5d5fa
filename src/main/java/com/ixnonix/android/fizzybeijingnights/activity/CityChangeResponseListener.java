/*
 * Handles the server's reply to a city change from ChangeLocationDetails, holding the latitude and
 * longitude strings captured when the request was built. Only a reply whose error flag is false
 * stores those coordinates in the App singleton, sets result code 1001 and closes the activity.
 * The finally block hides the loading indicator on every path.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONException;
import org.json.JSONObject;

class CityChangeResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final ChangeLocationDetails activity;
    final String latitude;
    final String longitude;

    CityChangeResponseListener(ChangeLocationDetails activity_, String latitude_, String longitude_) {
        activity = activity_;
        latitude = latitude_;
        longitude = longitude_;
    }

    @Override  // com.android.volley.Response.Listener
    public void onResponse(JSONObject response) {
        Log.i("changecity", response.toString());

        // After receiving new city selection from the server successfully,
        // update the current location to new city if the response was positive.
        try {
            boolean error = response.getBoolean("error");
            if (error == false) {
                // The result code is set before finish, so the launching screen receives 1001 when
                // this activity closes.
                activity.setResult(1001);
                App.getInstance().setLatitude(Double.valueOf(latitude));
                App.getInstance().setLongitude(Double.valueOf(longitude));
                Log.i("TAG", App.getInstance().getLatitude() + "--" + App.getInstance().getLongitude());
                activity.finish();
            }
        } catch (JSONException e) {
            // A reply without a readable boolean error key ends up here and shows a fixed failure
            // toast instead of closing.
            e.printStackTrace();
            Toast.makeText(activity, "修改失败，请稍后重试", Toast.LENGTH_LONG).show();
        } finally {
            activity.hideLoading();
        }
    }
}
