/*
 * Handles the Volley JSON reply to a blacklist-add request from the user-details screen. When the
 * reply's "error" flag is false, the profile is marked blocked and a confirmation toast is shown.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONException;
import org.json.JSONObject;

class BlacklistAddCallback implements com.android.volley.Response.Listener<JSONObject> {
    final UserDetailsActicity activity;
    BlacklistAddCallback(UserDetailsActicity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if(!response.getBoolean("error")){
                this.activity.profile.setBlocked(true);
                Toast.makeText(this.activity, this.activity.getString(R.string.msg_profile_added_to_blacklist), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            this.activity.hideLoading();
            this.activity.reportDialog.dismissDialog();
        }
    }
}
