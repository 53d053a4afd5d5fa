package com.ixnonix.android.fizzybeijingnights.activity;

import android.text.Editable;
import android.text.TextWatcher;

/***
 *  watcher to confirm password
 */

class PasswordConfirmWatcher implements TextWatcher {
    /**
     * Flags a mismatch between the two password fields.
     */
    final AccountActivity activity;

    PasswordConfirmWatcher(AccountActivity a) { this.activity = a;}
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty repeat field sets no error. Both fields are read each time, whichever one
        // changed.
        if(activity.repeatPasswordEdit.getText().toString().isEmpty())
            return;
        else if(!activity.passwordEdit.getText().toString().equals(activity.repeatPasswordEdit.getText().toString())) {
            // Only sets an error. This method never clears one.
            activity.repeatPasswordEdit.setError(activity.getString(com.ixnonix.fizzybeijingnights.android.R.string.twopwdinconsistent));
        }
    }
}
