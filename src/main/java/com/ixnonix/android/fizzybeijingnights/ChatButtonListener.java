/*
 * Click handler that opens the stickers panel of the chat fragment it was given.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ChatButtonListener implements View.OnClickListener {

    final ChatFragment fragment;

    ChatButtonListener(ChatFragment fragment1){

        fragment = fragment1;

    }

    @Override
    public void onClick(View v) {
        fragment.showStickersPanel();
    }

}
