/*
 * Closes AddFlagActivity on click, without setting a result or saving any flag text.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CloseAddFlagListener implements View.OnClickListener {
    final AddFlagActivity activity;

    CloseAddFlagListener(AddFlagActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
