/*
 * Broadcast receiver held by ChatFragment that shows the typing row on each broadcast it receives,
 * without reading the intent.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "ru.ifsoft.chat.typing_start": the peer is typing. ChatStatusReceiver hides the row again.
 */
class TypingStartReceiver extends BroadcastReceiver {

    final ChatFragment fragment;

    TypingStartReceiver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.showTyping();
    }
}
