/*
 * Appends each emoji tapped in the emoji grid to the end of ViewImageFragment's comment input,
 * keeping any text already typed there.
 */
package com.ixnonix.android.fizzybeijingnights;

/**
 * Callback to handle Click Emojicon event
 */
class ViewImageEmojiconInputListener implements github.ankushsachdeva.emojicon.EmojiconGridView.OnEmojiconClickedListener {
    final ViewImageFragment fragment;

    ViewImageEmojiconInputListener(ViewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiconClicked(github.ankushsachdeva.emojicon.emoji.Emojicon emoji) {
        fragment.commentText.append(emoji.getEmoji());
    }
}
