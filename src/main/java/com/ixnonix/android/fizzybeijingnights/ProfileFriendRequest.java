/*
 * Request aimed at the profile shown in ProfileFragment; it sends the signed-in account's id and
 * access token, with that profile's id as friendId.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * App Request class
 */
class ProfileFriendRequest extends CustomRequest {

    final ProfileFragment fragment;
    ProfileFriendRequest(ProfileFragment f, int method, String url, Map<String, String> params, Listener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        fragment = f;
    }

    @Override
    protected Map<String, String> getParams()
    {
        // Built when Volley asks for the body, so it reads the fragment's profile at send time
        // rather than when the request object is created.
        Map<String, String> params = new HashMap<>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("friendId", Long.toString(fragment.profile.getId()));
        return params;
    }
}
