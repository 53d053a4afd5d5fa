package com.ixnonix.android.fizzybeijingnights;

/**
 * Callback to handle Click Emojicon event
 */
class ViewImageEmojiconInputListener implements github.ankushsachdeva.emojicon.e_2.a_2 {
    final ViewImageFragment_tmp fragment;

    ViewImageEmojiconInputListener(ViewImageFragment_tmp fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(github.ankushsachdeva.emojicon.a.a_2 emoji) {
        // Appends to the end of the comment text, not at the cursor.
        fragment.commentEditText.append(emoji.a());
    }
}
