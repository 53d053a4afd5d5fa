/*
 * Click handler that reads the phone field and either warns that it is empty or passes the number
 * to checkMobileRegistered.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Asks the backend whether the typed phone number is still free.
 */
class GetCodeClickListener implements View.OnClickListener {
    final FizzyRegisterActivity activity;

    GetCodeClickListener(FizzyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read straight from the EditText, not from phoneValue, and not trimmed.
        String phone = activity.phoneEdit.getText().toString();
        // Only zero length is rejected; a number made of spaces still goes to the check.
        if (phone.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.phonenull), Toast.LENGTH_SHORT).show();
        } else {
            activity.checkMobileRegistered(phone);
        }
    }
}
