package com.ixnonix.android.fizzybeijingnights;

/**
 * Adds each emojicon chosen in the picker to the comment input.
 */
class EmojiInputListener implements github.ankushsachdeva.emojicon.e_2.a_2 {
    final ViewImageFragment fragment;

    EmojiInputListener(ViewImageFragment viewImageFragment) {
        this.fragment = viewImageFragment;
    }

    @Override
    public void a(github.ankushsachdeva.emojicon.a.a_2 emojicon) {
        // append adds to the end of the text, not at the cursor.
        this.fragment.commentInput.append(emojicon.a());
    }
}
