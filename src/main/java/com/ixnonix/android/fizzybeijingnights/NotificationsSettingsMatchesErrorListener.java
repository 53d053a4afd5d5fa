/*
 * Handles a failed matches notification save by clearing loading, hiding the shared dialog and, if
 * the fragment is still attached, showing a long error toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class NotificationsSettingsMatchesErrorListener implements Response.ErrorListener{

    final NotificationsSettingsFragment fragment;

    NotificationsSettingsMatchesErrorListener(NotificationsSettingsFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        //Failure Callback
        fragment.loading = false;
        // Loading is reset before the toast. The toast reads getActivity(), so it is shown only
        // while the fragment is still attached.
        fragment.hideProgress();
        // The matches switch is not reset, so after a failure it still shows the value the user
        // chose.
        if (!fragment.isAdded()) return;

        //Display Error Message
        Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();

    }
}
