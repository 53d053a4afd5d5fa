/*
 * Puts an error on the repeat password field whenever its text differs from the first password
 * field.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.text.Editable;
import android.text.TextWatcher;

/***
 *  watcher to confirm password
 */

class PasswordConfirmWatcher implements TextWatcher {
    final AccountActivity activity;

    PasswordConfirmWatcher(AccountActivity a) { this.activity = a;}
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty repeat field is skipped, so no error shows before the user types there.
        if(activity.repeatPasswordEdit.getText().toString().isEmpty())
            return;
        else if(!activity.passwordEdit.getText().toString().equals(activity.repeatPasswordEdit.getText().toString())) {
            // Both fields are compared in full on each change; for example, "abc" against "ab"
            // sets the error.
            activity.repeatPasswordEdit.setError(activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.twopwdinconsistent));
        }
    }
}
