/*
 * Stores the index of the option chosen in a dialog on RegisterActivity and then tells the
 * activity about the choice.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.content.DialogInterface;

class RegisterChoiceListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterChoiceListener(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int option) {
        // The index is stored before onOptionSelected is called, so the field already holds the
        // new choice during that call.
        activity.selectedOption = option;
        activity.onOptionSelected();
    }
}
