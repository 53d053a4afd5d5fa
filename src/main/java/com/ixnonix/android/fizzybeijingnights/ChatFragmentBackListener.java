package com.ixnonix.android.fizzybeijingnights;

import android.view.View;

/**
 * The back arrow of the chat does what the system back does in ChatActivity: chat.update, clear
 * the current chat id, finish.
 */
class ChatFragmentBackListener implements View.OnClickListener {

    final ChatFragment fragment;

    ChatFragmentBackListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
