/*
 * Volley error callback shared by the fragment's one-off actions: sending a comment, removing a
 * comment, deleting the photo and reporting it. While the fragment is attached it shows the error
 * as a long toast; otherwise it only logs.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ViewImageActionErrorListener implements Response.ErrorListener {
    final ViewImageFragment fragment;

    ViewImageActionErrorListener(ViewImageFragment viewImageFragment) {
        fragment = viewImageFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            // Shows the raw Volley error text; no other fragment state changes here.
            Toast.makeText(fragment.getActivity(), error.toString(),Toast.LENGTH_LONG).show();
        } else {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
            return;
        }
    }
}
