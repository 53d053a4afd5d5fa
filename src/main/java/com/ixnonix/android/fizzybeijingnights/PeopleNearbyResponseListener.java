/*
 * Turns the server's people-nearby reply into Profile objects for the fragment's list. When
 * isLoading is false the list is cleared first, so the reply replaces it. Otherwise the new
 * profiles are added after the existing ones. It also records the reply's itemId and how many
 * items arrived, and ends every handled reply with finishLoading.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PeopleNearbyResponseListener implements Response.Listener<JSONObject> {
    final PeopleNearbyFragment fragment;

    PeopleNearbyResponseListener(PeopleNearbyFragment peopleNearbyFragment) {
        fragment=peopleNearbyFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("find", response.toString());
        // When the fragment is detached, the reply is only logged: profiles, loadCount and itemId
        // stay as they were, and finishLoading is not called.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            if (!fragment.isLoading)
                fragment.profiles.clear();

            try {
                // loadCount is reset first, so an error reply or a parse failure leaves it at 0
                // for this page.
                fragment.loadCount=0;
                if (!response.getBoolean("error")) {
                    fragment.itemId=response.getInt("itemId");
                    // A success reply without items still stores itemId but leaves loadCount at 0.
                    if(response.has("items")) {
                        JSONArray jsonArray = response.getJSONArray("items");
                        fragment.loadCount = jsonArray.length();
                        // Example: a reply with 20 entries sets loadCount to 20 and appends 20
                        // profiles, each built from one entry that must be a JSON object.
                        if (fragment.loadCount > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = (JSONObject) jsonArray.get(i);

                                Profile profile = new Profile(obj);
                                fragment.profiles.add(profile);
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // finishLoading runs after every response, including errors and parse failures.
                fragment.finishLoading();
                Log.d("Success", response.toString());
            }
        } else {
            Log.e("ERROR", "PeopleNearbyFragment Not Added to Activity");
            return;
        }
    }
}
