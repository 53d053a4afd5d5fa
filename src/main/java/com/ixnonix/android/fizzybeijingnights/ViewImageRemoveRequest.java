/*
 * Delete request that builds its POST parameters in getParams instead of taking a map. The item id
 * is therefore read from the fragment when Volley builds the body, not when the request is
 * created.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class ViewImageRemoveRequest extends CustomRequest {
    final ViewImageFragment fragment;

    /**
     * The raw Map and listener types pass straight to CustomRequest; deletePhoto passes null for
     * the map.
     */
    ViewImageRemoveRequest(ViewImageFragment instance, int i, String string, Map map, Response.Listener responseListener2, Response.ErrorListener errorListener2) {
        super(i, string, map, responseListener2, errorListener2);
        fragment = instance;
    }

    /**
     * Parameters are built when the body is needed, from the account and the item the fragment
     * shows at that time.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // fragment.item must not be null here, because getParams runs when the body is built.
        params.put("itemId", Long.toString(fragment.item.getId()));

        return params;
    }
}
