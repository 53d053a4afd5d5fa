package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconEditText;

class AddPhotoEmojiListener2 implements github.ankushsachdeva.emojicon.EditTextImeBackListener {
    final AddPhotoFragment addPhotoFragment;

    AddPhotoEmojiListener2(AddPhotoFragment fragment) {
        this.addPhotoFragment = fragment;
    }

    /**
     * Every callback from the emoji library refreshes the fragment. Neither argument is read.
     */
    @Override
    public void onImeBack(EmojiconEditText editText, String text) {
        this.addPhotoFragment.refresh();
    }
}
