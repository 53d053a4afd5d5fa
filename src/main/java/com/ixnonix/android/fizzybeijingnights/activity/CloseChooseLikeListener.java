/*
 * Back-button handler for ChooseLikeActivity that only finishes it.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/**
 * Leaves the tag chooser without a result.
 */
class CloseChooseLikeListener implements View.OnClickListener {
    final ChooseLikeActivity activity;

    CloseChooseLikeListener(ChooseLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no setResult call, the caller gets RESULT_CANCELED and no data, never a tag-kind
        // code.
        activity.finish();
    }
}
