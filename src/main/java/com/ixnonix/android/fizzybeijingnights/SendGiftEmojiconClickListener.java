/*
 * Appends each emoji picked in the popup to the end of the message field, not at the cursor. Text
 * watchers on the field see the change the same way they see typed text.
 */
package com.ixnonix.android.fizzybeijingnights;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

/**
 * Adds the emoji chosen in the popup to the gift message.
 */
class SendGiftEmojiconClickListener implements EmojiconGridView.OnEmojiconClickedListener {
    final SendGiftFragment fragment;

    SendGiftEmojiconClickListener(SendGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        fragment.messageText.append(emojicon.getEmoji());
    }
}
