/*
 * Volley success callback for searches: it fills the fragment's profile list from the reply and
 * always ends with onSearchFinished. The loading flag decides between replacing and appending.
 * pageSize counts the results in this reply, and the server's itemCount, query and itemId are
 * stored for later pages.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseListener implements Response.Listener<JSONObject> {

    final SearchFragment fragment;

    SearchResponseListener(SearchFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onResponse(JSONObject response) {
        if(fragment.isAdded() == false || fragment.getActivity() == null) {
            Log.e("ERROR", "SearchFragment Not Added to Activity" );
            return;
        }
        try {
            // Not loading means a new search, so previous results are discarded before parsing.
            if (fragment.loading == false) {
                fragment.profiles.clear();
            }
            //Parse response
            fragment.pageSize = 0;
            if (!response.getBoolean("error")) {
                fragment.itemCount = response.getInt("itemCount");
                fragment.pendingQuery = response.getString("query");
                fragment.userId = response.getInt("itemId");
                if (response.has("items")) {
                    JSONArray items = response.getJSONArray("items");
                    fragment.pageSize = items.length();
                    for (int i = 0; i < items.length(); i++) {
                        fragment.profiles.add(new Profile((JSONObject) items.get(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.onSearchFinished();
            Log.e("response", response.toString());
        }
    }

};
