package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ViewImageClickListener2 implements View.OnClickListener {
    final ViewImageFragment viewImageFragment;

    ViewImageClickListener2(ViewImageFragment viewImageFragment) {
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
