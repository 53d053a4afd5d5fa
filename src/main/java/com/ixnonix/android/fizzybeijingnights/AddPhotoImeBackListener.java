/*
 * When the user dismisses the soft keyboard with the back key in an emoji-capable text field, this
 * tells the owning add-photo fragment to refresh its views.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconEditText;

class AddPhotoImeBackListener implements github.ankushsachdeva.emojicon.EditTextImeBackListener {
    final AddPhotoFragment addPhotoFragment;

    AddPhotoImeBackListener(AddPhotoFragment fragment) {
        this.addPhotoFragment = fragment;
    }

    @Override
    public void onImeBack(EmojiconEditText editText, String text) {
        this.addPhotoFragment.refresh();
    }
}
