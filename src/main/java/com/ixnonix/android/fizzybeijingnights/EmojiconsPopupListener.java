/*
 * Dismisses the SendGiftFragment's emoji popup when the soft keyboard closes, checking isShowing
 * first so a closed popup is left alone; keyboard opening is ignored.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class EmojiconsPopupListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
    final SendGiftFragment fragment;

    EmojiconsPopupListener(SendGiftFragment sendGiftFragment) {
        this.fragment = sendGiftFragment;
    }

    @Override
    public void onKeyboardClose() {
        if (this.fragment.emojiconsPopup.isShowing()) {
            this.fragment.emojiconsPopup.dismiss();
        }
    }

    @Override
    public void onKeyboardOpen(int height) {
    }
}
