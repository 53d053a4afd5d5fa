/*
 * Error callback for dialogs.get. It leaves the fragment's chat list and views as they are and
 * only shows a short toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * dialogs.get failed: the list keeps what it showed, and the user is told.
 */
class DialogsErrorListener implements Response.ErrorListener {

    final DialogsFragment fragment;

    DialogsErrorListener(DialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The request can finish after the fragment is detached; with no activity there is no
        // context for the toast, so nothing is shown.
        if (fragment.isAdded() && fragment.getActivity() != null) {

            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        }
    }
}
