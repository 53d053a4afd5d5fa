/*
 * Forwards the dismissal of the image screen's popup window to the fragment's onPopupDismissed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.PopupWindow;

class ViewImagePopupDismissListener implements PopupWindow.OnDismissListener {

    ViewImagePopupDismissListener(ViewImageFragment c) {
        viewImageFragment = c;
    }

    private ViewImageFragment viewImageFragment;

    @Override
    public void onDismiss() {
        viewImageFragment.onPopupDismissed();
    }
}
