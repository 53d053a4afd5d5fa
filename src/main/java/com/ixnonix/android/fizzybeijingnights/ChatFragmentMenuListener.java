package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * The menu icon of the chat opens the chat menu (unmatch, profile, report, block) named after the
 * peer.
 */
class ChatFragmentMenuListener implements View.OnClickListener {

    final ChatFragment fragment;

    ChatFragmentMenuListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showOptionsDialog(fragment.withProfileName != null ? fragment.withProfileName : fragment.withFullname);
    }
}
