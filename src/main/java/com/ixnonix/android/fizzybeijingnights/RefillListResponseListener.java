/*
 * Fills RefillListFragment's item list from an items API reply. The list is cleared unless a next
 * page is loading, and each JSON item becomes a RefillItem. itemId and loadedCount record the
 * reply, and onLoadFinished() runs in every case past the attach check.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import com.ixnonix.android.fizzybeijingnights.model.RefillItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback to handle items list API response
 */
class RefillListResponseListener implements Response.Listener<JSONObject> {
    final RefillListFragment fragment;

    RefillListResponseListener(RefillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if(!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "RefillListFragment Not Added to Activity");
            return;
        }
        JSONObject jsonItem;
        RefillItem item;
        try {
            // Reset first, so a reply with error true, or one that fails before the array is read,
            // reports 0. A reply with 15 items leaves 15.
            fragment.loadedCount = 0;
            // RefillListScrollListener sets loading before loadRefills(), so next-page replies
            // append while other replies replace the list.
            if (!fragment.loading) {
                fragment.items.clear();
            }
            if (!response.getBoolean("error")) {
                fragment.itemId = response.getInt("itemId");
                // If items is missing, getJSONArray throws and the catch handles it. Items added
                // before a failure in the loop stay in the list.
                JSONArray jsonItems = response.getJSONArray("items");
                fragment.loadedCount = jsonItems.length();
                if(fragment.loadedCount > 0) {
                    for (int l = 0; l < jsonItems.length(); l++) {
                        jsonItem = (JSONObject)jsonItems.get(l);
                        item = new RefillItem(jsonItem);
                        fragment.items.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.onLoadFinished();
        }
    }
}
