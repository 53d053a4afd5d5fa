/*
 * Passes a tap on a profile thumbnail to the adapter's ProfileClickListener, along with the
 * profile and position captured at bind time. The listener is read at tap time, and nothing
 * happens while it is null.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Profile;

class ProfileClickForwarder implements View.OnClickListener {
    final ProfileAdapter adapter;
    final Profile profile;
    final int position;

    ProfileClickForwarder(ProfileAdapter a, Profile p, int positon) {
        adapter = a;
        profile = p;
        position = positon;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onProfileClick(view, profile, position);
        }
    }
}
