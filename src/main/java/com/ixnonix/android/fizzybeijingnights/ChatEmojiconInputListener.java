/*
 * Appends each emoji tapped in the emoji grid to the end of ChatFragment's message input, after
 * any text already typed there.
 */
package com.ixnonix.android.fizzybeijingnights;

/**
 * Callback to handle Click Emojicon event
 */
class ChatEmojiconInputListener implements github.ankushsachdeva.emojicon.EmojiconGridView.OnEmojiconClickedListener {
    final ChatFragment fragment;

    ChatEmojiconInputListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiconClicked(github.ankushsachdeva.emojicon.emoji.Emojicon emoji) {
        fragment.messageEditText.append(emoji.getEmoji());
    }
}
