/*
 * Applies the server's reply to a like action in the image viewer. If the fragment is still
 * attached and the reply reports no error, it stores the new like count and like state on the
 * item. It then redraws the view.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LikeResponseListener implements Response.Listener<JSONObject> {
    final ViewImageFragment fragment;
    LikeResponseListener(ViewImageFragment viewImageFragment) {
        fragment = viewImageFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // When detached, the reply is only logged and the item is left untouched.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            try {
                if (!response.getBoolean("error")) {
                    fragment.item.setLikesCount(response.getInt("likesCount"));
                    fragment.item.setMyLike(response.getBoolean("myLike"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The view is redrawn even after an error reply or a parse failure, and then shows
                // the item's unchanged values.
                fragment.updateView();
            }
        } else {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }
    }
}
