/*
 * Click handler that calls GuideActivity.openAppActivity regardless of the clicked view, matching
 * the other guide actions.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class GuideAction3Listener implements View.OnClickListener {
    final GuideActivity activity;

    GuideAction3Listener(GuideActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.openAppActivity();
    }
}
