/*
 * Ties the chat screen's emoji popup to the soft keyboard. Closing the keyboard dismisses the
 * popup, and opening it needs no action.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

class ChatKeyboardCloseListener implements EmojiconsPopup.OnSoftKeyboardOpenCloseListener {
    final ChatFragment fragment;
    ChatKeyboardCloseListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onKeyboardClose() {
        if(fragment.emojiconsPopup.isShowing())
            fragment.emojiconsPopup.dismiss();

    }

    @Override
    public void onKeyboardOpen(int keyBoardHeight) {

    }
}
