/*
 * Volley request that loads a profile. It overrides getParams to send the signed-in account id and
 * token from the App singleton, the fragment's profileId, and the fixed itemId and language
 * values.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the request's own params, this sends fixed values: itemId is always 0 and language is
 * always "en", whatever the device locale.
 */
class ProfileLoadRequest extends CustomRequest {

    /**
     * profileId is read from here every time getParams runs. It must hold the target id by then,
     * not necessarily at construction.
     */
    final ProfileFragment fragment;


    ProfileLoadRequest(ProfileFragment profileFragment, int method, String endpoint, Map params, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener)
    {
        // The params map given here is handed only to the superclass. getParams below never reads
        // it.
        super(method, endpoint, params, listener, errorListener);
        this.fragment = profileFragment;
    }

    @Override
    protected Map<String, String> getParams()
    {

        // A new map on each call; account, token and profileId are read at that moment.
        Map<String, String> params = new HashMap<String, String>();


        /*
         * Account ID
         */
        params.put("accountId", Long.toString(App.getInstance().getId()));

        /*
         * Access token
         */
        params.put("accessToken", App.getInstance().getAccessToken());

        /*
         * Profile ID
         */
        params.put("profileId", Long.toString(fragment.profileId));

        /*
         * Item ID
         */
        params.put("itemId", Integer.toString(0));

        /*
         * Language
         */
        params.put("language", "en");


        return params;

    }

}
