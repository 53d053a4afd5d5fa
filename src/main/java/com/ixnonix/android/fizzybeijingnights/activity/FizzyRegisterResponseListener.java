/*
 * Handles the server's JSON reply to a registration request. On success it stores the user name,
 * saves the activity's defaultPhone through setPwd, records a first-use time if none exists, and
 * opens the main activity. On failure it turns App's error code into a toast. Either way it hides
 * the progress dialog last.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.fizzybeijingnights.android.R;

import org.json.JSONObject;

class FizzyRegisterResponseListener implements Response.Listener<JSONObject> {

    final FizzyRegisterActivity activity;
    final String userName;

    FizzyRegisterResponseListener(FizzyRegisterActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (App.getInstance().isResponseSuccess(response)) {
            activity.userSaver.setUserName(userName);
            activity.userSaver.setPwd(activity.defaultPhone);
            // A first-use time of 0 means none was stored, so registering again keeps the earlier
            // timestamp.
            if (activity.userSaver.getFirstUseTime() == 0) {
                activity.userSaver.setFirstUseTime(System.currentTimeMillis());
            }
            activity.openMainActivity();
        } else {
            int errorStatus = App.getInstance().getErrorCode();
            // Codes other than 300, 301 and 500 show no message, but the dialog below is still
            // hidden.
            switch (errorStatus) {
                case 300:
                    Toast.makeText(activity, activity.getString(R.string.error_login_taken), Toast.LENGTH_SHORT).show();
                    break;
                case 301:
                    Toast.makeText(activity, activity.getString(R.string.phone_ext), Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    Toast.makeText(activity, activity.getString(R.string.label_multi_account_msg), Toast.LENGTH_SHORT).show();
                    break;
            }

        }
        activity.hideProgressDialog();
    }
}
