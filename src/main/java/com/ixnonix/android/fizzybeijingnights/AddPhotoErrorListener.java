/*
 * Volley error callback for publishing a post: on any failure it only tells the add-photo fragment
 * that publishing has finished.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddPhotoErrorListener implements Response.ErrorListener{

    final AddPhotoFragment fragment;

    AddPhotoErrorListener(AddPhotoFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        //Failure Callback
        fragment.onPublishFinished();

    }


}
