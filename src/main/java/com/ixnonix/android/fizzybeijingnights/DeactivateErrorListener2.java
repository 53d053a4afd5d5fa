/*
 * Volley error callback for account deactivation: it clears the fragment's loading flag and hides
 * its progress without touching stored account data.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeactivateErrorListener2 implements Response.ErrorListener {

    final DeactivateFragment fragment;

    DeactivateErrorListener2(DeactivateFragment fragment1) {

        fragment = fragment1;

    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        fragment.loading = false;
        fragment.hideProgress();

    }

}
