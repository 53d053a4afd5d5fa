/*
 * Opens ProfileActivity for the sender of the fragment's current item, passing that sender's id as
 * the "profileId" extra; the item must be set before any click.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class OpenProfileClickListener implements View.OnClickListener {

    final ViewImageFragment fragment;

    OpenProfileClickListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(fragment.getActivity(), ProfileActivity.class);
        i.putExtra("profileId", fragment.item.getFromUserId());
        fragment.startActivity(i);
    }
}
