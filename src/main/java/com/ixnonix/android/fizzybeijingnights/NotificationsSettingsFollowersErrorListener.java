/*
 * Handles a failed friend-requests notification save. It clears the fragment's loading flag and
 * calls refreshViews, which closes the dialog and returns the switches to the values App holds. If
 * the fragment is still attached, it also shows a long error toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Failure handler for the notification settings request.
 */
class NotificationsSettingsFollowersErrorListener implements Response.ErrorListener {
    final NotificationsSettingsFragment notificationsFragment;

    NotificationsSettingsFollowersErrorListener(NotificationsSettingsFragment fragment) {
        this.notificationsFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Loading is cleared before the refresh so the views leave their loading state.
        this.notificationsFragment.loading = false;
        // App's followers value changes only on a successful reply, so this puts the followers
        // switch back to its value from before the change.
        this.notificationsFragment.refreshViews();
        // getActivity() is dereferenced directly, so the toast is shown only while the fragment is
        // still attached.
        if (!this.notificationsFragment.isAdded()) return;
        Toast.makeText(this.notificationsFragment.getActivity().getApplicationContext(), this.notificationsFragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
    }
}
