/*
 * Dismisses ViewImageFragment's emoji popup when the soft keyboard closes; opening the keyboard
 * does nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class EmojiPopupDismissListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
    final ViewImageFragment fragment;

    EmojiPopupDismissListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardClose() {

        // The isShowing check skips the dismiss call when the popup is already closed.
        if (fragment.popup.isShowing()) {
            fragment.popup.dismiss();
        }
    }

    @Override
    public void onKeyboardOpen(int height) {

    }
}
