/*
 * Volley success callback that loads one post and its comments into the view-image fragment. It
 * replaces fragment.item from the items array, refills the comment list, and switches the fragment
 * to its content or error screen. itemsCount is reused: it first holds the number of items, then
 * is overwritten with the number of comments when comments are present.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Comment;
import com.ixnonix.android.fizzybeijingnights.model.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ViewImageResponseListener implements Response.Listener<JSONObject> {

    final ViewImageFragment fragment;

    ViewImageResponseListener(ViewImageFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onResponse(JSONObject response) {

        if (fragment.isAdded() == false || fragment.getActivity() == null) {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }

        try {

            //Parse response
            fragment.itemsCount = 0;

            if (!response.getBoolean("error")) {

                // Comments are cleared only on a successful reply, so an error reply keeps the old
                // list.
                fragment.comments.clear();

                fragment.itemId = response.getInt("itemId");

                if (response.has("items")) {
                    JSONArray items = response.getJSONArray("items");
                    fragment.itemsCount = items.length();
                    if (fragment.itemsCount > 0) {
                        // Each item replaces fragment.item and runs updateItem, so with several
                        // items the last one wins.
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject obj = (JSONObject) items.get(i);
                            fragment.item = new Image(obj);
                            fragment.updateItem();
                        }
                    }
                }
                // Comments are loaded only when the post's author allows photo comments (value 1).
                // fragment.item must already be set, either by this reply or by an earlier one.
                if (response.has("comments") && fragment.item.getFromUserAllowPhotosComments() == 1) {
                    JSONObject obj = response.getJSONObject("comments");
                    if (obj.has("comments")) {
                        JSONArray items_reviews = obj.getJSONArray("comments");
                        fragment.itemsCount = items_reviews.length();
                        if (fragment.itemsCount > 0) {
                            // Walks the array from the end, so the list holds the comments in
                            // reverse server order. For 3 comments, the list receives index 2,
                            // then 1, then 0.
                            for (int i = items_reviews.length() - 1; i > -1; i--) {
                                JSONObject obj_comment = (JSONObject) items_reviews.get(i);
                                Comment p = new Comment(obj_comment);
                                fragment.comments.add(p);
                            }
                        }
                    }
                }
                fragment.showContentScreen();

            } else {

                fragment.showErrorScreen();

            }

        } catch (JSONException e) {

            // A missing or mistyped field anywhere in the reply shows the error screen, even if
            // the item was already updated.
            fragment.showErrorScreen();
            e.printStackTrace();

        }

    }

}
