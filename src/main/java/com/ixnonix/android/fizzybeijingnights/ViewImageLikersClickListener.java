/*
 * Opens LikersActivity for the viewed item when the likes count is tapped.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.Intent;
import android.view.View;

class ViewImageLikersClickListener implements View.OnClickListener {
    final ViewImageFragment viewImageFragment;

    ViewImageLikersClickListener(ViewImageFragment fragment) {
        this.viewImageFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.viewImageFragment.getActivity(), LikersActivity.class);
        // LikersActivity gets the current image id under "itemId", read at click time.
        intent.putExtra("itemId", this.viewImageFragment.item.getId());
        // item must already be loaded by the time of the tap, since it is used without a null
        // check.
        this.viewImageFragment.startActivity(intent);
    }
}
