package com.ixnonix.android.fizzybeijingnights.adapter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a blacklist removal for the row whose position was captured when the
 * button was tapped.
 */
class BlacklistRemoveResponseListener implements Response.Listener<JSONObject> {
    final BlacklistRemoveClickListener clickListener;
    final int position;

    BlacklistRemoveResponseListener(BlacklistRemoveClickListener listener, int pos) {
        clickListener = listener;
        position = pos;
    }

    @Override
    public void onResponse(JSONObject jObj) {
        try {
            // The error node is evaluated; the item is removed only when no error is reported
            if (!jObj.getBoolean("error")) {
                // Removal goes through the callback rather than items. notifyDataSetChanged then
                // rebinds every row, so the position tags are refreshed.
                clickListener.adapter.callback.remove(position);
                clickListener.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }
}
