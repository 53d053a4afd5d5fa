/*
 * Checks the account screen's password field after each edit and attaches the pwderror message
 * when the text fails the letters-and-digits, eight-or-more pattern. The before-change and
 * on-change hooks do nothing.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnonix.fizzybeijingnights.android.R;

class PasswordTextWatcher implements TextWatcher {

    private final AccountActivity activity;

    PasswordTextWatcher(AccountActivity act) {
        this.activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field gets no error, so clearing the box does not flag it.
        if (this.activity.passwordEdit.getText().toString().isEmpty()) {
            return;
        }
        // Matching is done by AccountActivity.matchesPattern against the live field text, not
        // against the Editable passed in.
        if (!AccountActivity.matchesPattern("[a-z0-9A-Z]{8,}", activity.passwordEdit.getText())) {
            // Not matched
            this.activity.passwordEdit.setError(this.activity.getString(R.string.pwderror));
        }
    }
}
