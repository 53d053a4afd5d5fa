/*
 * Handles a failed unmatch request from ChatFragment: if the fragment is still attached, it hides
 * the progress and shows a network error toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Unmatch failed: the chat stays open and the user is told.
 */
class MatchUserErrorListener implements Response.ErrorListener {

    final ChatFragment fragment;

    MatchUserErrorListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // When the fragment is detached, nothing is done, not even hiding the progress.
        if (!fragment.isAdded() || fragment.getActivity() == null) {

            return;
        }

        fragment.hideProgress();
        Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
    }
}
