package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

class ChatRefreshClickListener implements View.OnClickListener {
    final ChatFragment chatFragment;

    ChatRefreshClickListener(ChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the image chooser, once storage may be written (the picked picture is copied there).
        // Nothing is reloaded.
        new ChatStoragePermissionListener(this.chatFragment).onClick(view);
    }
}
