package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

import com.ixnonix.android.fizzybeijingnights.activity.ChangeLocationActivity;

/**
 * Opens the city picker from the nearby screen; a saved city (result 1001) reloads the cards
 * (PeopleNearbyFragment.onActivityResult).
 */
class ChangeLocationClickListener implements View.OnClickListener {
    /** Not 1000, which the card details screen uses. */
    static final int REQUEST_CODE = 1003;

    final PeopleNearbyFragment fragment;

    ChangeLocationClickListener(PeopleNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), ChangeLocationActivity.class), REQUEST_CODE);
    }
}
