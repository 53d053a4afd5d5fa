/*
 * Handles a failed likes notification save. It clears loading, hides the shared dialog and, while
 * the fragment is attached, shows a long error toast.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnonix.fizzybeijingnights.android.R;

class NotificationsSettingsLikesErrorListener implements Response.ErrorListener {
    final NotificationsSettingsFragment notificationsFragment;

    NotificationsSettingsLikesErrorListener(NotificationsSettingsFragment notificationsFragment) {
        this.notificationsFragment = notificationsFragment;
    }

    /**
     * Clear the loading flag so another load can start. The toast needs the fragment still
     * attached, because getActivity() is null after detach.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        notificationsFragment.loading = false;
        // refreshViews is not called, so the switches are not reset from App here.
        notificationsFragment.hideLoading();

        if (notificationsFragment.isAdded()) {
            Toast.makeText(notificationsFragment.getActivity().getApplicationContext(),
                    notificationsFragment.getText(R.string.error_data_loading), Toast.LENGTH_LONG).show();
        }
    }
}
