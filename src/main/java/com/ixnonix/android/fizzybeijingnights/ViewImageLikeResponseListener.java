/*
 * Volley success callback for a like on an image that reaches the image fragment through its click
 * controller. When that fragment is attached, it copies the server's likesCount and myLike onto
 * the item, then refreshes the like display.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ViewImageLikeResponseListener implements Response.Listener<JSONObject> {
    final ViewImageLikeClickListener controller;

    ViewImageLikeResponseListener(ViewImageLikeClickListener controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (controller.viewImageFragment.isAdded() && controller.viewImageFragment.getActivity() != null) {
            try {
                // If likesCount parses but myLike is missing, only the count changes, and
                // refreshLikes still runs in finally.
                if (!response.getBoolean("error")) {
                    controller.viewImageFragment.item.setLikesCount(response.getInt("likesCount"));
                    controller.viewImageFragment.item.setMyLike(response.getBoolean("myLike"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                controller.viewImageFragment.refreshLikes();
            }
        } else {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
        }
    }
}
