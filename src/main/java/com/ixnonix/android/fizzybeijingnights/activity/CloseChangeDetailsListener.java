/*
 * Finishes ChangeLocationDetails on click; this handler sets no result itself and starts no
 * network work.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CloseChangeDetailsListener implements View.OnClickListener {
    final ChangeLocationDetails activity;

    CloseChangeDetailsListener(ChangeLocationDetails activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
