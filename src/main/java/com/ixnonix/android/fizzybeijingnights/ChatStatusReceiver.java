/*
 * Broadcast receiver tied to one chat fragment that asks it to hide the typing indicator on every
 * broadcast it receives, whatever the intent carries.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatStatusReceiver extends BroadcastReceiver {
    final ChatFragment fragment;

    ChatStatusReceiver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("task", 0);
        intent.getIntExtra("status", 0);
        fragment.hideTyping();
    }
}
