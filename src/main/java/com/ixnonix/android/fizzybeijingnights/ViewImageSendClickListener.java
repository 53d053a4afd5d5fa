/*
 * Forwards the send button to the fragment's send(), which drops empty text, taps while loading
 * and offline taps.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * Sends the typed comment (or reply) on the viewed item.
 */
class ViewImageSendClickListener implements View.OnClickListener {
    final ViewImageFragment fragment;

    ViewImageSendClickListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.send();
    }
}
