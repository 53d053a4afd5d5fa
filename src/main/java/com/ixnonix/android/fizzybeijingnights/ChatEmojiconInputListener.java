package com.ixnonix.android.fizzybeijingnights;

/**
 * Callback to handle Click Emojicon event
 */
class ChatEmojiconInputListener implements github.ankushsachdeva.emojicon.e_2.a_2 {
    final ChatFragment fragment;

    ChatEmojiconInputListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(github.ankushsachdeva.emojicon.a.a_2 emoji) {
        // Appends to the end of the message text, not at the cursor.
        fragment.messageEditText.append(emoji.a());
    }
}
