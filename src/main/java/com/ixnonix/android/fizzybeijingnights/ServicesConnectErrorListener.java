/*
 * Ends a failed Facebook connect request. It shows a long error toast if the fragment is still
 * attached, then clears loading and hides the progress dialog so the disconnect button responds
 * again.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class ServicesConnectErrorListener implements Response.ErrorListener {
    final ServicesFragment fragment;
    ServicesConnectErrorListener(ServicesFragment servicesFragment) {
        fragment = servicesFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every kind of failure shows the same generic loading error (while the fragment is still
        // attached), and then progress ends.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
        }
        // Cleared even when the fragment is detached; the retained fragment outlives its view, and
        // its next onCreateView would otherwise show progress again.
        fragment.loading=false;
        fragment.hideProgress();
    }
}
