/*
 * Cleans up UserDetailsActicity after a failed block request. No toast or log is produced, so the
 * user gets no message about the failure.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserDetailsBlockErrorListener implements Response.ErrorListener {
    final UserDetailsActicity activity;

    UserDetailsBlockErrorListener(UserDetailsActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On a failed request, both the progress dialog and the report dialog are hidden.
        activity.hideProgressDialog();
        activity.reportDialog.dismissDialog();
    }
}
