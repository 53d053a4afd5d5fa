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
        ChatFragment fragment = callback.chatFragment;
        // A failed upload (no image URL) sends no message; the spinner stops.
        if (fragment.pendingImageUrl.length() > 0) {
            fragment.sendMessage();
        } else {
            fragment.isLoading = false;
            fragment.hideProgress();
        }
    }
}
