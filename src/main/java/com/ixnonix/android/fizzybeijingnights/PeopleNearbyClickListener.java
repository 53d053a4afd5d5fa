/*
 * Forwards a tap on the share sheet's WeChat moments button to the fragment, which shares to the
 * WeChat timeline; the listener keeps no other state.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * WeChat moments button of the share sheet.
 */
class PeopleNearbyClickListener implements View.OnClickListener {
    final PeopleNearbyFragment fragment;

    PeopleNearbyClickListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareToWxTimeline();
    }
}
