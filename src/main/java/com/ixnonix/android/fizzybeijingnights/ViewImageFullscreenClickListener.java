/*
 * Click handler for the full-screen button. It delegates to the fragment's onImageClick, so the
 * button and a tap on the image open the item the same way.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ViewImageFullscreenClickListener implements View.OnClickListener {
    final ViewImageFragment viewImageFragment;

    ViewImageFullscreenClickListener(ViewImageFragment viewImageFragment) {
        this.viewImageFragment = viewImageFragment;
    }

    /**
     * Forwards taps to the fragment's onImageClick.
     */
    @Override
    public void onClick(View arg0)
    {
        viewImageFragment.onImageClick();
    }
}
