/*
 * Checks the account form on submit and asks the activity to change the email and password only
 * when every check passes.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;

/**
 * submit modified change
 */

class AccountSubmitListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountSubmitListener(AccountActivity a) {this.activity = a;}
    @Override
    public void onClick(View view) {
        // Checks run in order: empty email, then either password field empty, then email pattern,
        // matching fields, and a password of at least eight letters or digits.
        if(activity.emailEdit.getText().toString().isEmpty())
            activity.showEmailNullDialog();
        else if(activity.passwordEdit.getText().toString().isEmpty() || activity.repeatPasswordEdit.getText().toString().isEmpty())
            activity.showNoPasswordDialog();
        else if (AccountActivity.matchesPattern("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", activity.emailEdit.getText().toString()) && activity.passwordEdit.getText().toString().equals(activity.repeatPasswordEdit.getText().toString()) && AccountActivity.matchesPattern("[a-z0-9A-Z]{8,}", activity.passwordEdit.getText())) {
            // If the last combined check fails, the tap opens no dialog and sends nothing.
            activity.modifyEmail(activity.emailEdit.getText().toString(), activity.repeatPasswordEdit.getText().toString());
        }
    }

}
