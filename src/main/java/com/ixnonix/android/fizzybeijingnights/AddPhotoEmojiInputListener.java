/*
 * Emoji popup callback that adds each tapped emoji's text to the caption box; append always puts
 * it at the end of the text, not at the cursor.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

/**
 * Appends the emoji picked in the popup to the caption.
 */
class AddPhotoEmojiInputListener implements EmojiconGridView.OnEmojiconClickedListener {
    final AddPhotoFragment fragment;

    AddPhotoEmojiInputListener(AddPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        fragment.commentBox.append(emojicon.getEmoji());
    }
}
