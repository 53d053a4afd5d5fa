/*
 * A CustomRequest for AccountActivity whose form fields come from getParams. Those fields combine
 * the App singleton's account id and access token with the email and password given at
 * construction.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends CustomRequest {
    final AccountActivity activity;
    final String email;
    final String password;

    LoginRequest(AccountActivity activity_, int method, String url,
                 Map<String,String> params, Response.Listener listener,
                 Response.ErrorListener errorListener, String email_, String password_) {
        super(method, url, params, listener, errorListener);

        activity = activity_;
        email = email_;
        password = password_;
    }

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on every call, with clientId fixed at "1" and the account id rendered
        // as a decimal string; for example, 42 becomes "42". The params argument handed to the
        // constructor goes only to the superclass.
        Map<String, String> param = new HashMap<>();
        param.put("clientId", "1");
        param.put("accountId", Long.toString(App.getInstance().getId()));
        param.put("accessToken", App.getInstance().getAccessToken());
        param.put("email", email);
        param.put("password", password);
        return param;
    }
}
