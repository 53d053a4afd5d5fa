package com.ixnonix.android.fizzybeijingnights.activity;

import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * On a network error, shows the change-failed toast, hides loading, and keeps the screen open.
 */
class CityChangeErrorListener implements c.a.a.s.a_2 {
    final ChangeLocationDetails activity;

    CityChangeErrorListener(ChangeLocationDetails activity_) {
        activity = activity_;
    }

    @Override  // c.a.a.s.a_2
    public void onErrorResponse(c.a.a.x error) {
        Toast.makeText(activity, activity.getString(R.string.changefailed), Toast.LENGTH_LONG).show();
        activity.hideLoading();
    }
}
