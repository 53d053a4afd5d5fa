/*
 * Volley request that publishes a new post. Every form field is read from the add-photo fragment
 * when Volley asks for the parameters. The fragment's fields must therefore be filled before the
 * request is queued. The listener and error listener passed in receive the outcome.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.util.CustomRequest;

import java.util.HashMap;
import java.util.Map;

class AddPhotoRequest extends CustomRequest {

    final AddPhotoFragment fragment;

    /**
     * The jsonRequest map is handed to the superclass, while the fields this class sends come from
     * getParams.
     */
    AddPhotoRequest(AddPhotoFragment fragment1, int method, String url, Map jsonRequest,
                    Response.Listener listener,
                    Response.ErrorListener errorListener){

        super(method, url, jsonRequest, listener,errorListener);

        fragment = fragment1;

    }

    @Override
    protected Map<String, String> getParams() {
        // Values are read from the fragment when this method runs, not when the request object is
        // built, so changes made to its fields before sending are included. Numeric fields go out
        // as decimal strings.
        Map<String, String> params = new HashMap<String, String>();

        params.put("accountId", Long.toString(App.getInstance().getId()));
        params.put("accessToken", App.getInstance().getAccessToken());
        params.put("accessMode", Integer.toString(fragment.accessMode));
        params.put("itemType", Integer.toString(fragment.itemType));
        params.put("itemShowInStream", Integer.toString(fragment.itemShowInStream));
        params.put("comment", fragment.commentText);
        params.put("imgUrl", fragment.imgUrl);
        params.put("videoUrl", fragment.videoUrl);
        params.put("originImgUrl", fragment.originImgUrl);
        params.put("previewImgUrl", fragment.previewImgUrl);
        params.put("postArea", fragment.postArea);
        params.put("postCountry", fragment.postCountry);
        params.put("postCity", fragment.postCity);
        params.put("postLat", fragment.postLat);
        params.put("postLng", fragment.postLng);

        return params;
    }

}
