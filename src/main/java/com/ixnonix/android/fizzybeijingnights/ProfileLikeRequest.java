/*
 * Volley request for the like action. It sends the signed-in account id, its access token and the
 * fragment's profileId. The map given to the constructor goes only to the superclass, and
 * getParams builds its own map instead.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class ProfileLikeRequest extends CustomRequest {
    final ProfileFragment fragment;
    ProfileLikeRequest(ProfileFragment profileFragment, int i, String string, Map map, Response.Listener responseListener2, Response.ErrorListener errorListener6) {
        super(i, string, map, responseListener2, errorListener6);
        fragment = profileFragment;
    }

    /**
     * Parameters are built when the body is needed, so profileId is read at send time, not at
     * construction.
     */
    @Override
    protected Map<String, String> getParams(){
        Map<String, String> params = new HashMap<String, String>();
        // Account id and token come from the App singleton when getParams runs. A login change
        // between creating the request and sending it is therefore picked up.
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(fragment.profileId));

        return params;
    }
}
