/*
 * Shows the Volley error message in a long toast when the blacklist removal request fails, using
 * the application context reached through the click listener's adapter. The list is left
 * unchanged.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BlacklistRemoveErrorListener implements Response.ErrorListener {
    final BlacklistRemoveClickListener clickListener;

    BlacklistRemoveErrorListener(BlacklistRemoveClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(clickListener.adapter.activity.getApplicationContext(),
                error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
