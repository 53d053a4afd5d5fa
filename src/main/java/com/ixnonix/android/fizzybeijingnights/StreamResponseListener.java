/*
 * Parses a stream page into StreamFragment's items, lastItemId and itemCount. Every call made
 * while attached ends with onItemsLoaded, even when the JSON is bad.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the stream grid: a first page replaces the list, a next page (loading) is appended.
 */
class StreamResponseListener implements Response.Listener<JSONObject> {
    final StreamFragment fragment;

    StreamResponseListener(StreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "StreamFragment Not Added to Activity");
            return;
        }
        // StreamScrollListener sets loading for a next page, so a false value means a first page
        // or refresh, and the reply replaces the list.
        if (!fragment.loading) {
            fragment.items.clear();
        }
        try {
            // itemCount is reset first, so an error reply or a parse failure reports 0 new items;
            // a page of 20 items sets it to 20.
            fragment.itemCount = 0;
            if (!response.getBoolean("error")) {
                // itemId is read before items, so a reply without it throws here and adds nothing.
                fragment.lastItemId = response.getInt("itemId");
                if (response.has("items")) {
                    JSONArray items = response.getJSONArray("items");
                    fragment.itemCount = items.length();
                    for (int i = 0; i < items.length(); i++) {
                        fragment.items.add(new Image((JSONObject) items.get(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after a JSONException too, so the fragment is told the load ended even when
            // parsing failed.
            fragment.onItemsLoaded();
        }
    }
}
