/*
 * Volley error callback for the registration request; on any failure it only hides the
 * registration activity's loading indicator and shows no message.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {
    final FizzyRegisterActivity activity;

    RegisterErrorListener(FizzyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        activity.hideLoading();
    }
}
