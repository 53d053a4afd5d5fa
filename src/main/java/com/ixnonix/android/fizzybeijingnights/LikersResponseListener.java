/*
 * Turns a likers API reply into Profile items on LikersFragment. The list is cleared first unless
 * a next page is loading, and then each entry of the likers array is appended. Once the fragment
 * passes the attach check, finishLoading() is called whatever the outcome.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback to handle Likers API response
 */
class LikersResponseListener implements Response.Listener<JSONObject> {
    final LikersFragment fragment;

    LikersResponseListener(LikersFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(JSONObject response) {
        // A reply that arrives after the fragment was detached is dropped, and finishLoading()
        // does not run then.
        if(!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "LikersFragment Not Added to Activity");
            return;
        }

        // LikersScrollListener sets loading before it requests a further page, so that reply is
        // appended. With loading false, the list is replaced.
        if (!fragment.loading) {
            fragment.profiles.clear();
        }
        try {
            // offset ends as the size of the likers array, for example 20 for 20 entries. It stays
            // 0 when error is true or the key is absent.
            fragment.offset = 0;
            if (!response.getBoolean("error")) {
                fragment.likeId = response.getInt("likeId");
                if (response.has("likers")) {
                    JSONObject jsonProfile;
                    Profile profile;
                    JSONArray jsonItems = response.getJSONArray("likers");
                    fragment.offset = jsonItems.length();
                    if(fragment.offset > 0) {
                        for (int l = 0; l < jsonItems.length(); l++) {
                            jsonProfile = (JSONObject)jsonItems.get(l);
                            profile = new Profile(jsonProfile);
                            fragment.profiles.add(profile);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            fragment.finishLoading();
        }
    }
}
