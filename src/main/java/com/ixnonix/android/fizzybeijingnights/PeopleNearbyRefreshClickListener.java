/*
 * Forwards a tap on the share sheet's WeChat friend button to the fragment, which shares to a
 * WeChat chat session.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * WeChat friend button of the share sheet.
 */
class PeopleNearbyRefreshClickListener implements View.OnClickListener {
    final PeopleNearbyFragment fragment;

    PeopleNearbyRefreshClickListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareToWxSession();
    }
}
