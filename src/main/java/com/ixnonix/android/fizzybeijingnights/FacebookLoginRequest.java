package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with the Facebook id that FacebookProfileCallback read into the fragment.
 */
class FacebookLoginRequest extends CustomRequest {
    final LoginFragment loginFragment;

    FacebookLoginRequest(LoginFragment loginFragment, int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.loginFragment = loginFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("facebookId", loginFragment.facebookId);
        params.put("clientId", "1");
        params.put("gcm_regId", App.getInstance().getGcmToken());
        params.put("appName", "Beijing Nights");
        return params;
    }
}
