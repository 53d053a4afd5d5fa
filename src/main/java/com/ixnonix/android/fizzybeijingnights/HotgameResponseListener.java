/*
 * Volley success callback for the hot game feed that, when the fragment is attached, parses the
 * reply, appends each returned profile to the fragment's items and stores the new itemId and batch
 * size. Progress is hidden afterwards on every attached path.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotgameResponseListener implements Response.Listener<JSONObject> {
    final HotgameFragment fragment;

    HotgameResponseListener(HotgameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                // itemCount is reset first, so an error reply, a reply without items, or a parse
                // failure leaves it at 0.
                fragment.itemCount = 0;
                if (!response.getBoolean("error")) {
                    // itemId is read before items, so a missing itemId throws JSONException and no
                    // profiles are added.
                    fragment.itemId = response.getInt("itemId");
                    if (response.has("items")) {
                        JSONArray arr = response.getJSONArray("items");
                        fragment.itemCount = arr.length();
                        if (fragment.itemCount > 0) {
                            // Profiles are appended and the list is not cleared here, so two
                            // replies of 10 leave 20 items while itemCount reads 10.
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = (JSONObject) arr.get(i);
                                Profile p = new Profile(obj);
                                fragment.items.add(p);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Placed in finally, so progress is hidden after success, an error reply or
                // malformed JSON alike.
                fragment.hideProgress();
                Log.d("Success", response.toString());
            }
        } else {
            Log.e("ERROR", "HotgameFragment Not Added to Activity");
        }
    }
}
