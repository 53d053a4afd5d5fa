/*
 * Sends one POST to the backend that removes a received gift and reports nothing back to the
 * caller. giftDelete builds the form parameters from the account id and access token held by App's
 * instance plus the gift id. It wraps them in a CustomRequest and hands that to App's request
 * queue, and both outcomes are only written to the log.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.android.fizzybeijingnights.app.App;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Fire-and-forget backend calls that need no screen to answer to.
 */
public class Api {

    private static final String TAG = "Api";

    private final Context context;

    public Api(Context context) {
        this.context = context;
    }

    /** Removes a received gift on the server; the answer is only logged. */
    public void giftDelete(long giftId) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Long.toString(giftId));

        CustomRequest request = new CustomRequest(Request.Method.POST,
                "https://api.app.example/api/v2/method/gifts.remove.inc.php", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, "gifts.remove: " + response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "gifts.remove: " + error);
                    }
                });
        // Queueing returns at once, so a caller cannot tell whether the removal succeeded, and
        // nothing retries after an error.
        App.getInstance().addToRequestQueue(request);
    }
}
