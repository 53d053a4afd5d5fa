package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class EmojiPopupDismissListener implements EmojiconsPopup.c_2 {
    final ViewImageFragment_tmp fragment;

    EmojiPopupDismissListener(ViewImageFragment_tmp fragment) {
        this.fragment = fragment;
    }

    /**
     * Dismisses emojiPopup only when it is showing.
     */
    @Override
    public void a() {

        if (fragment.emojiPopup.isShowing()) {
            fragment.emojiPopup.dismiss();
        }
    }

    /**
     * The height is ignored.
     */
    @Override
    public void a(int height) {

    }
}
