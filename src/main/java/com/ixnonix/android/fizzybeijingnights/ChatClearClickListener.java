/*
 * Discards the image attached in the chat screen. It drops the pending image URI, resets the
 * stored path to an empty string and hides the preview.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ChatClearClickListener implements View.OnClickListener {
    final ChatFragment chatFragment;

    ChatClearClickListener(ChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.chatFragment.imageUri = null;
        this.chatFragment.imagePath = "";
        this.chatFragment.hideImagePreview();
    }
}
