/*
 * Builds the POST fields for sending a gift from the current App session and the fragment that
 * started the request. The constructor's params argument goes on to CustomRequest, while getParams
 * builds its own map from the account id, access token, gift, receiver and message.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a gift: the account credentials, the gift, its receiver and the message (line breaks as "<br>").
 */
class SendGiftRequest extends CustomRequest {
    final SendGiftFragment fragment;

    SendGiftRequest(SendGiftFragment fragment, int method, String url, Map<String, String> params,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("giftId", Long.toString(fragment.giftId));
        params.put("giftTo", Long.toString(fragment.giftTo));
        // The text is trimmed before line breaks are converted, so surrounding spaces and newlines
        // are dropped: "  Hi\nthere\n" becomes "Hi<br>there". An empty field sends an empty
        // string.
        params.put("message", fragment.messageText.getText().toString().trim().replace("\n", "<br>"));
        return params;
    }
}
