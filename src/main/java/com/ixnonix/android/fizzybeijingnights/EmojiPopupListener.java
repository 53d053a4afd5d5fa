package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class EmojiPopupListener implements EmojiconsPopup.c_2 {

    EmojiPopupListener(ViewImageFragment c) {
        viewImageFragment = c;
    }

    private ViewImageFragment viewImageFragment;

    @Override
    public void a() {

        if (viewImageFragment.emojiPopup.isShowing()) viewImageFragment.emojiPopup.dismiss();

    }

    @Override
    public void a(int height) {
    }
}
