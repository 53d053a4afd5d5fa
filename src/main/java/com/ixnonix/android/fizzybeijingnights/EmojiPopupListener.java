/*
 * Dismisses the image screen's emoji popup, if it is showing, whenever the soft keyboard closes;
 * opening the keyboard does nothing.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class EmojiPopupListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {

    EmojiPopupListener(ViewImageFragment c) {
        viewImageFragment = c;
    }

    private ViewImageFragment viewImageFragment;

    @Override
    public void onKeyboardClose() {

        if (viewImageFragment.popup.isShowing()) viewImageFragment.popup.dismiss();

    }

    @Override
    public void onKeyboardOpen(int height) {
    }
}
