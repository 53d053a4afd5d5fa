package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ChatButtonListener implements View.OnClickListener {

    final ChatFragment fragment;

    ChatButtonListener(ChatFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {
        // A click opens the stickers panel, and a second click closes it again.
        if (fragment.stickersVisible) fragment.hideStickers(); else
        fragment.showStickersPanel();
    }

}
