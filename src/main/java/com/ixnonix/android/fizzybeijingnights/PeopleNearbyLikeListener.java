/*
 * When the like dialog reports a result, appends the fragment's current profile to its profile
 * list, clears it and refreshes the card adapter.
 */
package com.ixnonix.android.fizzybeijingnights;

import com.ixnonix.android.fizzybeijingnights.fragment.FirstLikeNolikeDialog;

class PeopleNearbyLikeListener implements FirstLikeNolikeDialog.LikeResultCallback {
    final PeopleNearbyFragment fragment;

    PeopleNearbyLikeListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResult() {
        // The null check makes a repeated callback harmless, because the profile is added only
        // once.
        if ( fragment.currentProfile != null ) {
            fragment.profiles.add( fragment.currentProfile );
            fragment.currentProfile = null;
            fragment.cardAdapter.notifyDataSetChanged();
        }
    }
}
