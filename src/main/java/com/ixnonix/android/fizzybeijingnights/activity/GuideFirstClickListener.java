/*
 * Click handler that moves the user on from the guide by calling the guide activity's
 * openAppActivity.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class GuideFirstClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideFirstClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAppActivity();
    }

}
