/*
 * Volley error callback for the like request. It reaches the fragment through the like click
 * listener that created it, shows the error text while the fragment is attached, and otherwise
 * logs it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ViewImageLikeErrorListener implements Response.ErrorListener {
    /**
     * The fragment is read through this listener's viewImageFragment field on each error, not
     * stored here.
     */
    final ViewImageLikeClickListener controller;
 
    ViewImageLikeErrorListener(ViewImageLikeClickListener controller) {
        this.controller = controller;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (controller.viewImageFragment.isAdded() && controller.viewImageFragment.getActivity() != null) {
            // The raw VolleyError text is shown to the user. When the screen is detached, the
            // error is only logged.
            Toast.makeText(controller.viewImageFragment.getActivity(), error.toString(), Toast.LENGTH_LONG).show();
        } else {
            Log.e("ERROR", "ViewImageFragment Not Added to Activity");
        }
    }
}
