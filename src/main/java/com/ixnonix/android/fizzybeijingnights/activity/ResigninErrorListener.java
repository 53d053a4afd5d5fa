/*
 * Volley error callback for the re-sign-in screen. It logs the error, shows a long loading-failed
 * toast and resets the activity's state.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class ResigninErrorListener implements Response.ErrorListener {
    private final ResigninActicity resigninActivity;

    ResigninErrorListener(ResigninActicity resigninActicity) {
        this.resigninActivity = resigninActicity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("", error.toString());
        Toast.makeText(resigninActivity, resigninActivity.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
        // The reset comes after the toast, so the activity returns to its starting state even
        // though the request failed.
        resigninActivity.resetState();
    }
}
