/*
 * Handles a tap on any gift in the profile's gift spotlight by opening the full gift list for the
 * displayed profile; the tapped gift and its position are not used.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.adapter.GiftSpotlightAdapter;
import com.ixnonix.android.fizzybeijingnights.model.Gift;

class GiftClickListener implements GiftSpotlightAdapter.OnGiftClickListener {
    final ProfileFragment fragment;

    GiftClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void onGiftClick(View view, Gift gift, int position) {
        this.fragment.showGifts(this.fragment.profile.getId());
    }
}
