/*
 * Flips FoundSettingActivity's showMe flag between the strings "0" and "1" on each click and swaps
 * the icon to match. "0" becomes "1" with notify_no, and any other value becomes "0" with
 * notify_yes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

class NotifyToggleListener implements View.OnClickListener {
    final FoundSettingActivity activity;

    NotifyToggleListener(FoundSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        if (activity.showMe.equals("0")) {
            activity.showMeIcon.setImageResource(R.drawable.notify_no);
            activity.showMe = "1";
        } else {
            activity.showMeIcon.setImageResource(R.drawable.notify_yes);
            activity.showMe = "0";
        }
    }
}
