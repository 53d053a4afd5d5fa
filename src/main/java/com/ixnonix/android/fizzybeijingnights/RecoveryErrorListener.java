/*
 * Volley error callback for password recovery that clears the fragment's sending flag and hides
 * progress, then shows a long loading-error toast only if the fragment is still attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class RecoveryErrorListener implements Response.ErrorListener {
    final RecoveryFragment fragment;

    RecoveryErrorListener(RecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The flag is cleared before the attachment check, so it never stays set after a failed
        // request.
        fragment.sending = false;
        Log.i("pwd", error.toString());
        fragment.hideProgress();
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
