/*
 * Click handler that hands control to GuideActivity.openAppActivity and ignores which view was
 * clicked.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class GuideAction1Listener implements View.OnClickListener {
    final GuideActivity activity;

    GuideAction1Listener(GuideActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.openAppActivity();
    }
}
