package com.ixnonix.android.fizzybeijingnights.adapter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to a blacklist removal for the tapped row's item, found at reply time,
 * since other rows may have gone meanwhile.
 */
class BlacklistRemoveResponseListener implements Response.Listener<JSONObject> {
    final BlacklistRemoveClickListener clickListener;

    BlacklistRemoveResponseListener(BlacklistRemoveClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onResponse(JSONObject jObj) {
        try {
            // The error node is evaluated; the item is removed only when no error is reported
            if (!jObj.getBoolean("error")) {
                // Removal goes through the callback rather than items. notifyDataSetChanged then
                // rebinds every row, so the position tags are refreshed. A row already gone (the
                // list was reloaded) is not there to remove.
                int position = clickListener.adapter.items.indexOf(clickListener.item);
                if (position >= 0) {
                    clickListener.adapter.callback.remove(position);
                    clickListener.adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }
}
