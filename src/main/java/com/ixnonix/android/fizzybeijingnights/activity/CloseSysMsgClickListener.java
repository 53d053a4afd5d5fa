/*
 * Finishes the system message screen when its close control is clicked, returning to the screen
 * beneath it.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CloseSysMsgClickListener implements android.view.View.OnClickListener {
    final SysMsgActivity activity;
    CloseSysMsgClickListener(SysMsgActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
