/*
 * Turns one page of the guests list from the server into Profile rows for the guests fragment. The
 * fragment's loading flag decides whether the list is replaced or extended. itemId carries the
 * paging position between requests, and itemCount tells the fragment how many rows this page
 * added. Every reply that reaches an attached fragment ends in onDataLoaded.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Guest;
import com.ixnonix.android.fizzybeijingnights.model.Profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GuestsResponseListener implements Response.Listener<JSONObject> {


    GuestsResponseListener(com.ixnonix.android.fizzybeijingnights.GuestsFragment c) {
        searchFragment = c;
    }

    com.ixnonix.android.fizzybeijingnights.GuestsFragment searchFragment;

    @Override
    public void onResponse(JSONObject response) {

        if (searchFragment.isAdded() && searchFragment.getActivity() != null) {


            // When not loading more, this is a fresh load, so old rows are dropped; during paging,
            // new rows are appended.
            if (!searchFragment.loading) {
                searchFragment.guests.clear();
            }


            try {

                // Reset first, so an error reply or a parse failure reports zero new items.
                searchFragment.itemCount = 0;

                if (!response.getBoolean("error")) {

                    // An itemId of 0 marks the first page; only then is the app-wide guests count
                    // reset to 0.
                    if (searchFragment.itemId == 0) {
                        App.getInstance().setGuestsCount(0);
                    }

                    // The reply's itemId becomes the cursor for the next page request.
                    searchFragment.itemId= response.getInt("itemId");
                    if (response.has("items")) {

                        JSONArray items = response.getJSONArray("items");

                        // For example, three items set itemCount to 3 and add three profiles; an
                        // empty array leaves 0 and adds none.
                        searchFragment.itemCount = items.length();
                        if (searchFragment.itemCount > 0) {

                            for (int i = 0; i < items.length(); i++) {

                                JSONObject item = (JSONObject) items.get(i);

                                Guest guest = new Guest(item);

                                // Guests carry no distance and only one photo URL, so distance is
                                // 0 and that URL fills both photo slots. Verify is stored as 1 or
                                // 0 from the boolean, and the last visit comes from getTimeAgo.
                                Profile profile = new Profile();
                                profile.setId(guest.getGuestUserId());
                                profile.setFullname(guest.getGuestUserFullname());
                                profile.setUsername(guest.getGuestUserUsername());
                                profile.setLowPhotoUrl(guest.getGuestUserPhotoUrl());
                                profile.setNormalPhotoUrl(guest.getGuestUserPhotoUrl());
                                profile.setProMode(guest.getGuestUserPro());
                                profile.setVerify(0);
                                if (guest.isVerify()) profile.setVerify(1);
                                profile.setOnline(guest.isOnline());
                                profile.setDistance(0);
                                profile.setLastVisit(guest.getTimeAgo());









                                searchFragment.guests.add(profile);
                            }


                        }

                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs after success, an error reply or a JSONException, so an attached fragment
                // always leaves its loading state.
                searchFragment.onDataLoaded();
            }
        } else {
            Log.e("ERROR", "GuestsFragment Not Added to Activity");
        }

    }
}
