/*
 * Finishes FoundSettingActivity on click; this handler saves none of the orientation, age or
 * notification choices held on the activity.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

class CloseFoundSettingListener implements View.OnClickListener {
    final FoundSettingActivity activity;

    CloseFoundSettingListener(FoundSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
