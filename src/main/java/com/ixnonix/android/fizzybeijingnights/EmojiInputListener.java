/*
 * Appends each clicked emoji's text to the end of the ViewImageFragment's commentText, after
 * whatever is already typed.
 */
package com.ixnonix.android.fizzybeijingnights;

class EmojiInputListener implements github.ankushsachdeva.emojicon.EmojiconGridView.OnEmojiconClickedListener {
    final ViewImageFragment fragment;

    EmojiInputListener(ViewImageFragment viewImageFragment) {
        this.fragment = viewImageFragment;
    }

    @Override
    public void onEmojiconClicked(github.ankushsachdeva.emojicon.emoji.Emojicon emojicon) {
        this.fragment.commentText.append(emojicon.getEmoji());
    }
}
