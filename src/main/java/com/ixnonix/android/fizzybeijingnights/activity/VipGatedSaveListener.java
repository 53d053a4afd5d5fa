/*
 * Save handler in ChangeLocationDetails, gated on the App singleton's vip value. A non-zero value
 * shows loading and calls changeLocation with the user id and coordinates[1] and [2]. A zero value
 * shows a VipDialogFragment tagged "vip" instead.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.fragment.VipDialogFragment;

class VipGatedSaveListener implements View.OnClickListener {
    final ChangeLocationDetails activity;
    final String[] coordinates;

    VipGatedSaveListener(ChangeLocationDetails activity_, String[] coordinates_) {
        activity = activity_;
        coordinates = coordinates_;
    }

    @Override
    public void onClick(View view) {
        if (App.getInstance().getVip() != 0) {
            activity.showLoading();
            // Index 0 of the coordinates array is not sent, so the array needs at least three
            // entries.
            activity.changeLocation(App.getInstance().getId(), coordinates[1], coordinates[2]);
        } else {
            //vip
            VipDialogFragment vipDialogFragment = new VipDialogFragment();
            vipDialogFragment.show(activity.getSupportFragmentManager(), "vip");
        }
    }
}
