/*
 * A second guide button with the same effect as the first: a click calls the guide activity's
 * openAppActivity.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class GuideSecondClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideSecondClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAppActivity();
    }

}
