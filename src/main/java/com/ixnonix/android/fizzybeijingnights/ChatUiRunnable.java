package com.ixnonix.android.fizzybeijingnights;

import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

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
        if (!fragment.isAdded()) return;
        // A failed upload (no image URL) sends no message: the spinner stops and a toast tells why.
        if (fragment.pendingImageUrl.length() > 0) {
            fragment.sendMessage();
        } else {
            fragment.isLoading = false;
            fragment.hideProgress();
            Toast.makeText(fragment.getActivity(), fragment.getText(R.string.msg_upload_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
