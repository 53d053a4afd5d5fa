/*
 * Volley success callback for referrals: it parses the reply's profiles into the fragment and
 * records the cursor for the next page. The fragment's loading flag decides between replacing and
 * appending, loadedCount records how many profiles arrived, and onLoadFinished runs whatever the
 * outcome.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReferralsResponseListener implements Response.Listener<JSONObject>{

    final ReferralsFragment fragment;

    ReferralsResponseListener(ReferralsFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onResponse(JSONObject response)
    {
        if(fragment.isAdded() == false || fragment.getActivity() == null) {
            Log.e("ERROR", "Referrals Fragment Not Added to Activity" );
            return;
        }

        // loading false means a fresh load, so the old list is cleared. loading true means a
        // further page, which is appended to the list.
        if(!fragment.loading) {
            fragment.profiles.clear();
        }

        try {

            //Parse response
            fragment.loadedCount = 0;

            if(!response.getBoolean("error")) {

                final int itemId = fragment.itemId;
                // The server's itemId becomes the cursor that the next ReferralsRequest sends.
                fragment.itemId = response.getInt("itemId");

                if(response.has("items")) {
                    JSONArray items = response.getJSONArray("items");
                    // Example: a reply with 20 items sets loadedCount to 20 and adds 20 profiles.
                    // A reply with no items key leaves loadedCount at 0.
                    fragment.loadedCount = items.length();

                    if(fragment.loadedCount > 0) {

                        for(int i = 0; i < items.length();i++) {

                            JSONObject obj = (JSONObject)items.get(i);
                            Profile profile = new Profile(obj);
                            fragment.profiles.add(profile);

                        }
                    }
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();

        } finally {

            Log.d("Referrals", response.toString());
            fragment.onLoadFinished();

        }
    }

}
