/*
 * Reacts to a confirmed logout by showing the progress dialog and queuing a POST logout request on
 * the app's shared Volley queue. The request builds its own form fields. The success and error
 * listeners both receive this object, so either one can hide the dialog on the activity and reset
 * the session.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.common.ActivityBase;
import com.ixnonix.android.fizzybeijingnights.fragment.DialogLogout;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AccountLogoutConfirmListener implements DialogLogout.LogoutConfirmListener {

    /**
     * Package-visible because the request listeners reach the activity through this field.
     */
    final ActivityBase activity;

    public AccountLogoutConfirmListener(ActivityBase act) {
        this.activity = act;
    }

    @Override
    public void onLogoutConfirmed() {
        activity.showProgressDialog();
        String getAPIUrl = "https://api.app-server.example/api/v2/method/account.logOut.inc.php";

        Request<JSONObject> jsonObjectRequest = new LogoutRequest(AccountLogoutConfirmListener.this, Request.Method.POST, getAPIUrl, null,
                new LogoutSuccessListener(AccountLogoutConfirmListener.this), new LogoutErrorListener(AccountLogoutConfirmListener.this)
        );
        // The timeout is fifty seconds, with zero retries and a backoff multiplier of 1, so a slow
        // logout is sent only once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(50L),
                0,
                1.0F));

        App.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
