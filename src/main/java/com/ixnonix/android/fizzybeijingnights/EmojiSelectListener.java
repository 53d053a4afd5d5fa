/*
 * Appends each emoji tapped in the emoji grid to the end of the image screen's comment text, not
 * at the cursor.
 */
package com.ixnonix.android.fizzybeijingnights;

class EmojiSelectListener implements github.ankushsachdeva.emojicon.EmojiconGridView.OnEmojiconClickedListener {

    EmojiSelectListener(ViewImageFragment c) {
        viewImageFragment = c;
    }

    private ViewImageFragment viewImageFragment;

    @Override
    public void onEmojiconClicked(github.ankushsachdeva.emojicon.emoji.Emojicon emojicon) {
        viewImageFragment.commentText.append(emojicon.getEmoji());
    }
}
