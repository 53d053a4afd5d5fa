/*
 * Builds the request sent when the user likes an image. Its form body carries the account id, the
 * access token, and the id of the item shown by the view-image fragment, reached through the click
 * listener that created the request.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class ItemLikeRequest extends CustomRequest {
    final ViewImageLikeClickListener clickListener;

    ItemLikeRequest(ViewImageLikeClickListener listener, int method, String url, Map params, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, params, responseListener, errorListener);
        this.clickListener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        // The item id is read from the fragment when parameters are requested. It therefore
        // reflects whichever item the fragment holds at send time.
        params.put("itemId", Long.toString(this.clickListener.viewImageFragment.item.getId()));
        return params;
    }
}
