/*
 * Runnable for ChatFragment that scrolls its message list to the newest item. With 10 items after
 * the header, row 10 is selected.
 */
package com.ixnonix.android.fizzybeijingnights;

/**
 * Jumps the message list to its last row once the pending layout has run (the header is row 0).
 */
class ScrollToBottomRunnable implements Runnable {

    final ChatFragment fragment;

    ScrollToBottomRunnable(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.messageList.setSelection(fragment.chatAdapter.getCount());
    }
}
