/*
 * Builds the account deactivation request. Its form body is created when parameters are requested,
 * from the signed-in account's id and access token plus the password held by the deactivation
 * fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class DeactivateRequest extends CustomRequest {
    final DeactivateFragment deactivateFragment;

    DeactivateRequest(DeactivateFragment fragment, int method, String url, Map params, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.deactivateFragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // This override builds a fresh map, so it replaces whatever the superclass would return
        // for the params passed to the constructor. The password is read from the fragment at this
        // moment.
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("currentPassword", this.deactivateFragment.password);
        return params;
    }
}
