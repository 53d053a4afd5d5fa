/*
 * Volley error callback for the upgrade purchase: it clears the pending flag, refreshes the
 * upgrade views and dismisses the progress, leaving balance and ads mode unchanged.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpgradesErrorListener3 implements Response.ErrorListener{

    final UpgradesFragment fragment;

    UpgradesErrorListener3(UpgradesFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onErrorResponse(final VolleyError error) {

        //Failure Callback
        fragment.requestPending = false;
        fragment.updateUpgradeViews();
        fragment.dismissProgress();

    }

}
