/*
 * Handles a failed request for older chat messages. The fragment's isLoading flag is cleared
 * whether or not the fragment is attached, and the progress view is hidden only while it is
 * attached.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * chat.getPrevious failed: the spinner stops and the header stays, so the user can tap it again.
 */
class PreviousMessagesErrorListener implements Response.ErrorListener {

    final ChatFragment fragment;

    PreviousMessagesErrorListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        fragment.isLoading = false;

        if (fragment.isAdded()) {

            fragment.hideProgress();
        }
    }
}
