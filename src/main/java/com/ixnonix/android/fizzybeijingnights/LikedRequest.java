/*
 * Volley request for the list of likes on one item, sending the current account's credentials
 * along with the item id from the fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class LikedRequest extends CustomRequest {

    final LikedFragment fragment;

    LikedRequest(LikedFragment fragment1, int method, String url, Map jsonRequest,
                           Response.Listener listener,
                           Response.ErrorListener errorListener){

        super(method, url, jsonRequest, listener,errorListener);

        fragment = fragment1;

    }

    @Override
    protected Map<String, String> getParams()
    {

        // itemId is read from the fragment when Volley asks for the parameters, so it must be set
        // before the request is sent. language is always "en".
        Map<String, String>  params = new HashMap<String, String>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("itemId", Long.toString(fragment.itemId));
        params.put("language", "en");

        return params;

    }

}
