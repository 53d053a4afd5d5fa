/*
 * Handles a failed clear request for NotificationsFragment. While the fragment is attached and has
 * an activity, it hides the progress indicator, redraws the list and logs the error; otherwise it
 * only logs that the fragment is detached.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NotificationsListErrorListener implements Response.ErrorListener {
    final NotificationsFragment fragment;

    NotificationsListErrorListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both checks guard the UI calls, so a reply that arrives after detach only logs.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.hideProgress();
            // The list is redrawn unchanged on failure, and notifications and counters stay as
            // they were before the clear request.
            fragment.refreshList();
            Log.e("Clear.error", error.toString());
        } else {
            Log.e("ERROR", "NotificationsFragment Not Added to Activity");
        }
    }
}
