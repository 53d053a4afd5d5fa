/*
 * Volley success callback for a comment removal. If the fragment is still attached and the reply's
 * "error" flag is false, it tells the fragment to drop the Comment object this listener was built
 * with.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.ixnonix.android.fizzybeijingnights.model.Comment;

import org.json.JSONObject;

/**
 * Drops the removed comment from the list once the server confirmed it.
 */
class ViewImageCommentRemoveListener implements Response.Listener<JSONObject> {
    final ViewImageFragment fragment;
    final Comment comment;

    ViewImageCommentRemoveListener(ViewImageFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (!fragment.isAdded() || fragment.getActivity() == null) {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }
        // optBoolean defaults to true, so a reply with no "error" key counts as a failure and the
        // list stays unchanged.
        if (!response.optBoolean("error", true)) {
            fragment.onCommentRemoved(comment);
        }
    }
}
