package com.ixnonix.android.fizzybeijingnights;

/**
 * Runs the chat fragment's sendMessage. It is posted to the UI thread after an image upload.
 */
class ChatUiRunnable implements Runnable {
    final ChatResponseCallback callback;

    ChatUiRunnable(ChatResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.chatFragment.sendMessage();
    }
}
