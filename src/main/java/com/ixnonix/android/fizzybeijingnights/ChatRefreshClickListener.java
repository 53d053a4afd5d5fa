/*
 * A click opens the chat fragment's image chooser, so the user can pick a picture to attach.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ChatRefreshClickListener implements View.OnClickListener {
    final ChatFragment chatFragment;

    ChatRefreshClickListener(ChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.chatFragment.showImageChooser();
    }
}
