package com.ixnonix.android.fizzybeijingnights;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the peer (chat.notify) that the user started typing, and that they stopped when the input
 * is cleared. notifyOnDetach stays set while the user types, so leaving the chat then sends the
 * stop (28) from onDetach; sending a message clears it.
 */
class ChatInputWatcher implements TextWatcher {

    static final int TYPING_START = 27;
    static final int TYPING_END = 28;

    final ChatFragment fragment;

    ChatInputWatcher(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.length() > 0 && !fragment.notifyOnDetach) {

            fragment.notifyOnDetach = true;
            fragment.notifyUser(TYPING_START);

        } else if (s.length() == 0 && fragment.notifyOnDetach) {

            fragment.notifyOnDetach = false;
            fragment.notifyUser(TYPING_END);
        }
    }
}
