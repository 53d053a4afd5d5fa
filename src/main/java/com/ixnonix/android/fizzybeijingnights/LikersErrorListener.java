/*
 * Volley error callback for the likers list request: when the request fails it ends the loading
 * state of LikersFragment, or only logs if the fragment has left its activity.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LikersErrorListener implements Response.ErrorListener{

    /**
     * The fragment whose loading is ended; set once in the constructor.
     */
    final LikersFragment fragment;

    LikersErrorListener(LikersFragment fragment1) {
        fragment = fragment1;

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Loading is finished only while attached. A detached fragment just logs and keeps its
        // state.
        if (fragment.isAdded() && fragment.getActivity() != null) {

            //Failure Callback
            fragment.finishLoading();

        } else {

            Log.e("ERROR", "LikersFragment Not Added to Activity");

        }
    }

}
