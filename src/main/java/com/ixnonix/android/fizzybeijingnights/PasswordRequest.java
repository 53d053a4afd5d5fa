/*
 * Builds the POST form for a password change from the signed-in account's id and token in App and
 * the current and new passwords held in ChangePasswordFragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The password change: the current password (checked by the server) and the new one.
 */
class PasswordRequest extends CustomRequest {
    /**
     * Source of currentPassword and newPassword.
     */
    final ChangePasswordFragment fragment;

    PasswordRequest(ChangePasswordFragment fragment, int method, String url, Map<String, String> params,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        // Values are read when getParams runs, so the fragment's password fields must be set
        // before the request is queued; clientId is the constant "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", "1");
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("currentPassword", fragment.currentPassword);
        params.put("newPassword", fragment.newPassword);
        return params;
    }
}
