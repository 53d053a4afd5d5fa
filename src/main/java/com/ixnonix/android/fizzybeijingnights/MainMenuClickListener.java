/*
 * One click listener shared by several drawer rows and told apart by view id; each row shows one
 * of the fragment fields of FizzyMainActivity with its title string.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The drawer rows of FizzyMainActivity other than the profile (ProfileMenuClickListener).
 */
class MainMenuClickListener implements View.OnClickListener {
    final FizzyMainActivity activity;

    MainMenuClickListener(FizzyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drawer_people_nearby:
                activity.showSection(activity.peopleNearbyFragment, R.string.drawer_people_nearby);
                break;
            case R.id.drawer_vip:
                activity.showSection(activity.vipFragment, R.string.drawer_vip);
                break;
            case R.id.drawer_messages:
                // The messages row uses the dialogs activity title rather than a drawer string.
                activity.showSection(activity.dialogsFragment, R.string.title_activity_dialogs);
                break;
            case R.id.drawer_settings:
                activity.showSection(activity.settingFragment, R.string.drawer_settings);
                break;
            // Any other view id does nothing.
            default:
                break;
        }
    }
}
