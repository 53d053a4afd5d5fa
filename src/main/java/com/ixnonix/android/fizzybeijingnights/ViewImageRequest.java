/*
 * Builds the form parameters for a request about one image. It sends the signed-in account id and
 * access token from the App singleton, the fragment's current itemId, and a fixed English language
 * code.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class ViewImageRequest extends CustomRequest {
    final ViewImageFragment viewImageFragment;

    ViewImageRequest(ViewImageFragment fragment, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        this.viewImageFragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put( "accountId" , Long.toString( App.getInstance().getId() ) );
        map.put( "accessToken" , App.getInstance().getAccessToken() );
        // itemId is read from the fragment when getParams runs, not when the request is built.
        map.put( "itemId" , Long.toString( this.viewImageFragment.itemId ) );
        // Always "en", whatever the device locale.
        map.put( "language" , "en" );

        return map;
    }
}
