/*
 * Forwards a tap on a sticker thumbnail to the adapter's StickerClickListener, with the sticker
 * and position from the row's most recent bind. The listener is looked up on each tap and skipped
 * when it is null.
 */
package com.ixnonix.android.fizzybeijingnights.adapter;

import android.view.View;

import com.ixnonix.android.fizzybeijingnights.model.Sticker;

class StickerClickForwarder implements View.OnClickListener {
    final StickerAdapter adapter;
    final Sticker sticker;
    final int position;

    StickerClickForwarder(StickerAdapter a, Sticker s, int positon) {
        adapter = a;
        sticker = s;
        position = positon;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onStickerClick(view, sticker, position);
        }
    }
}
