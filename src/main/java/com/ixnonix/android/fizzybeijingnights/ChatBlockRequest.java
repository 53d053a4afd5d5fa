/*
 * Request that keeps a ChatFragment so it can build its form fields from the current app session
 * and the fragment's profileId at the time Volley asks for them.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class ChatBlockRequest extends CustomRequest {

    ChatBlockRequest(ChatFragment c, int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);

        chatFragment = c;

    }

    private ChatFragment chatFragment;

    @Override
    protected Map<String, String> getParams() {
        // A new map is built on each call and the constructor's params argument is not read here,
        // so any change to profileId or the session before sending is picked up.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // Ids are sent as decimal strings, so a profileId of 42 becomes "42".
        params.put("profileId", Long.toString(chatFragment.profileId));
        params.put("reason", "example");

        return params;
    }
}
