package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

/**
 * The close key of the emoji popup closes it (ChatPopupDismissListener brings the emoji icon back).
 */
class ChatEmojiconCloseListener implements EmojiconsPopup.OnEmojiconCloseClickedListener {

    final ChatFragment fragment;

    ChatEmojiconCloseListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiconCloseClicked(View v) {
        fragment.dismissEmojiPopup();
    }
}
