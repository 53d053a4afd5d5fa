/*
 * A Volley request for the gifts screen. Its parameters pair the signed-in account's id and access
 * token from the App singleton with the target profile and chosen item read from the gifts
 * fragment.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class GiftsRequest extends CustomRequest {
    final GiftsFragment fragment;
    GiftsRequest(GiftsFragment instance, int i, String string, Map map, Response.Listener responseListener2, Response.ErrorListener errorListener2) {
        super(i, string, map, responseListener2, errorListener2);
        fragment = instance;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("profileId", Long.toString(fragment.profileId));
        params.put("itemId", Integer.toString(fragment.itemId));
        // Language is always sent as en.
        params.put("language", "en");

        return params;
    }

}
