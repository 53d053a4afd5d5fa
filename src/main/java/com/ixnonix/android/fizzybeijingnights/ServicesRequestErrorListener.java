/*
 * Ends a failed refresh or disconnect request the same way the connect error listener does: a long
 * error toast only while the fragment is attached, then loading is cleared and the progress dialog
 * hidden.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class ServicesRequestErrorListener implements Response.ErrorListener {

    ServicesRequestErrorListener(ServicesFragment c) {

        servicesFragment = c;

    }


    private ServicesFragment servicesFragment;

    @Override
    public void onErrorResponse(VolleyError error) {

        if (servicesFragment.isAdded()) {
            Toast.makeText(servicesFragment.getActivity(), servicesFragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
        }
        // Cleared even when the fragment is detached, so the retained fragment's next view does
        // not show progress again.
        servicesFragment.loading = false;
        servicesFragment.hideProgress();
    }
}
