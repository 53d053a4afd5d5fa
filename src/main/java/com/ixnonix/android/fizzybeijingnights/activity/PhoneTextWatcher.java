/*
 * Text watcher that copies a field's full text into FizzyRegisterActivity after every edit.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps phoneValue, which the sign-up request sends, in step with what is typed.
 */
class PhoneTextWatcher implements TextWatcher {
    final FizzyRegisterActivity activity;

    PhoneTextWatcher(FizzyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text, untrimmed, replaces the stored value, so deleting everything
        // leaves an empty string.
        store(s.toString());
    }

    /**
     * The one hook a subclass overrides to choose the target field, as NameTextWatcher does.
     */
    void store(String text) {
        activity.phoneValue = text;
    }
}
