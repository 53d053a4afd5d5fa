/*
 * Volley request for password recovery whose body holds a fixed clientId of "1" and the email
 * currently stored on the recovery fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class RecoveryRequest extends CustomRequest {
    final RecoveryFragment fragment;

    RecoveryRequest(RecoveryFragment fragment, int method, String url, Map<String, String> postParams,
                   Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, postParams, reponseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", "1");
        // The email is read when getParams runs, so it is whatever the fragment holds at that
        // moment.
        params.put("email", fragment.email);
        return params;
    }

}
