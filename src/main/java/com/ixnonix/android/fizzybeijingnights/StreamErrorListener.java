/*
 * Volley error handler for stream loads. While the fragment is attached, it ends the load through
 * onItemsLoaded, the same call that closes a successful reply.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StreamErrorListener implements Response.ErrorListener {
    final StreamFragment fragment;

    StreamErrorListener(StreamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.onItemsLoaded();
        } else {
            Log.e("ERROR", "StreamFragment Not Added to Activity");
        }
    }
}
