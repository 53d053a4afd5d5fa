/*
 * Confirms a new flag in AddFlagActivity: if the text field is empty it does nothing. Otherwise it
 * saves the text through the activity, returns it under the flagName extra with result code 10001
 * and closes the screen.
 */
package com.ixnonix.android.fizzybeijingnights.activity;

import android.content.Intent;
import android.view.View;

class ConfirmFlagClickListener implements View.OnClickListener {
    final AddFlagActivity activity;

    ConfirmFlagClickListener(AddFlagActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View view) {
        if (activity.flagEdit.getText().toString().isEmpty()) {
            return;
        }

        activity.saveFlag(activity.flagEdit.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("flagName", activity.flagEdit.getText().toString());
        activity.setResult(10001, intent);
        activity.finish();
    }
}
