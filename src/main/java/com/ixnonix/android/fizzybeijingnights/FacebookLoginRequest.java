/*
 * Builds the Facebook sign-in body. getParams reads the id from LoginFragment when the request is
 * sent, and the static helper puts together the field set that other sign-in paths reuse.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with the Facebook id that LoginFacebookProfileCallback read into the fragment.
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
        // The id is read at send time, so it must already be set on the fragment when the request
        // is queued.
        return params(loginFragment.facebookId);
    }

    /** The sign-in params of a Facebook id; the wizard and the sign-up form send them too. */
    static Map<String, String> params(String facebookId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("facebookId", facebookId);
        // clientId and appName are the same for every caller of this helper; only the id and the
        // push token vary.
        params.put("clientId", "1");
        // This is the token App holds at the moment the map is built.
        params.put("gcm_regId", App.getInstance().getGcmToken());
        params.put("appName", "Beijing Nights");
        return params;
    }
}
