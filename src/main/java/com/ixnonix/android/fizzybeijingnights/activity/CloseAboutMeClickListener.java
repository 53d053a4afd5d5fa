/*
 * Closes the about-me editor without calling setResult, so the caller gets no "str" extra and the
 * edited text is dropped.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CloseAboutMeClickListener implements android.view.View.OnClickListener {
    final EditAboutMeActivity activity;
    CloseAboutMeClickListener(EditAboutMeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
