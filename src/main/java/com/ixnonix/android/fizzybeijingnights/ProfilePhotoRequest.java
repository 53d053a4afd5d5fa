/*
 * A Volley request whose POST form fields are built in getParams from the signed-in account, its
 * access token and the fragment's profile and photoId. Volley asks for them when it builds the
 * body, so the fragment's profile and photoId must be set before the request runs.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class ProfilePhotoRequest extends CustomRequest {

    final ProfileFragment profileFragment;

    ProfilePhotoRequest(ProfileFragment profileFragment, int method, String url, Map params, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.profileFragment = profileFragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(profileFragment.profile.getId()));
        params.put("photoId", Integer.toString(profileFragment.photoId));

        return params;
    }
}
