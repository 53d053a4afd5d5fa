package com.ixnonix.android.fizzybeijingnights;

class EmojiSelectListener implements github.ankushsachdeva.emojicon.e_2.a_2 {

    EmojiSelectListener(ViewImageFragment c) {
        viewImageFragment = c;
    }

    private ViewImageFragment viewImageFragment;

    @Override
    public void a(github.ankushsachdeva.emojicon.a.a_2 emojicon) {
        viewImageFragment.commentText.append(emojicon.a());
    }
}
