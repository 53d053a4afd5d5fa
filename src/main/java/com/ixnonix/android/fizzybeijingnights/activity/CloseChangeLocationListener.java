/*
 * Finishes ChangeLocationActivity on click; it sets no result itself, so the caller gets whatever
 * the activity last set.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CloseChangeLocationListener implements View.OnClickListener {
    final ChangeLocationActivity activity;

    CloseChangeLocationListener(ChangeLocationActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
