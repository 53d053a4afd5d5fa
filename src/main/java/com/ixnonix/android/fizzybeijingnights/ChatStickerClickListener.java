/*
 * Sends a sticker picked from the sticker panel as a chat message, but only if the user may still
 * send messages.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.android.fizzybeijingnights.adapter.StickerAdapter;
import com.ixnonix.android.fizzybeijingnights.app.App;
import com.ixnonix.android.fizzybeijingnights.model.Sticker;
import com.ixnonix.fizzybeijingnights.android.R;

class ChatStickerClickListener implements StickerAdapter.StickerClickListener {
    final ChatFragment chatFragment;

    ChatStickerClickListener(ChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public void onStickerClick(View view, Sticker sticker, int position) {
        // The sticker's id and image URL are stored before the quota check, so the selection stays
        // on the fragment even when sending is refused. The panel closes in either case.
        this.chatFragment.stickerId = sticker.getId();
        this.chatFragment.pendingStickerUrl = sticker.getImgUrl();
        this.chatFragment.hideStickers();
        // Pro accounts send without limit; other accounts need a free message count above zero.
        // Otherwise only a long pro-mode toast is shown and nothing is sent.
        if (App.getInstance().isPro() || App.getInstance().getFreeMessagesCount() > 0) {
            this.chatFragment.sendMessage();
        } else {
            Toast.makeText(this.chatFragment.getActivity(), this.chatFragment.getString(R.string.msg_pro_mode_alert), Toast.LENGTH_LONG).show();
        }

    }
}
