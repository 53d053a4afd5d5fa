/*
 * Passes each dismissal of a popup window, however it closed, on to
 * SendGiftFragment.onPopupDismissed.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.widget.PopupWindow;

class SendGiftDismissListener implements PopupWindow.OnDismissListener {
    final SendGiftFragment fragment;

    SendGiftDismissListener(SendGiftFragment sendGiftFragment) {
        this.fragment = sendGiftFragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.onPopupDismissed();
    }
}
