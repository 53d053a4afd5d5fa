/*
 * Handles a feelings response by filling SelectFeelingFragment's feelings list and setting its
 * itemId and pageSize. It calls onLoadComplete whether or not parsing succeeds, but only if the
 * fragment is still attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Feeling;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeelingsResponseListener implements Response.Listener<JSONObject> {
    final SelectFeelingFragment fragment;

    FeelingsResponseListener(SelectFeelingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {

        // A reply that arrives after the fragment is detached is dropped here, before the finally
        // block, so onLoadComplete is not called for it.
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "SelectFeelingFragment Not Added to Activity");
            return;
        }

        // When loading is false the old list is cleared and the reply replaces it; when loading is
        // true the parsed feelings are appended to the existing entries.
        if(!fragment.loading) {
            fragment.feelings.clear();
        }
        try {
            // pageSize is reset before parsing, so an error reply or a reply with no "items"
            // leaves it at 0. A reply with 3 items sets it to 3.
            fragment.pageSize = 0;
            if(!response.getBoolean("error")) {

                fragment.itemId = response.getInt("itemId");
                if(response.has("items")) {

                    JSONArray items = response.getJSONArray("items");
                    fragment.pageSize = items.length();
                    if(fragment.pageSize > 0) {
                        for(int i=0; i<items.length(); i++) {
                            JSONObject obj = (JSONObject)items.get(i);
                            Feeling feeling = new Feeling(obj);
                            fragment.feelings.add(feeling);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            // If parsing fails partway, the feelings already added stay in the list, and the
            // finally block still calls onLoadComplete.
            e.printStackTrace();
        } finally {
            fragment.onLoadComplete();
        }

    }
}
