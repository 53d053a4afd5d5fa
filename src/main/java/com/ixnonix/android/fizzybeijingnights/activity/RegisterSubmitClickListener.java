package com.ixnonix.android.fizzybeijingnights.activity;

import android.view.View;
import android.widget.Toast;

import com.ixnonix.fizzybeijingnights.android.R;

class RegisterSubmitClickListener implements View.OnClickListener {
    final FizzyRegisterActivity activity;

    RegisterSubmitClickListener(FizzyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //  注册
        if (activity.phoneEdit.getText().toString().isEmpty()) {
            // Phone is checked before name, so each tap reports only the first empty field.
            Toast.makeText(activity, activity.getString(R.string.phonenull), Toast.LENGTH_SHORT).show();
        } else if (activity.nameEdit.getText().toString().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.usenamenull), Toast.LENGTH_SHORT).show();
        } else {
            // A field holding only spaces is not empty and passes. Values are stored on the
            // activity again (the text watchers store them as typed) once both checks pass.
            activity.phoneValue = activity.phoneEdit.getText().toString();
            activity.nameValue = activity.nameEdit.getText().toString();

            activity.submitRegistration();
        }
    }
}
