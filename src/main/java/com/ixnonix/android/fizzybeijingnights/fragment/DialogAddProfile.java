/*
 * Inflates a custom layout into a plain AlertDialog and gives each button its own handler. Each
 * handler is built with this fragment.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Asks a user without a profile photo to add one; the button opens the profile settings
 * (AddProfileClickListener), the other one closes.
 */
public class DialogAddProfile extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is null because setView, not a container, places the view in the dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_profile, null);
        view.findViewById(R.id.tv_addprofile).setOnClickListener(new AddProfileClickListener(this));
        view.findViewById(R.id.tv_later).setOnClickListener(new AddProfileLaterListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    /**
     * A static nested class with an explicit reference to the dialog, so it keeps only the dialog
     * it has to close.
     */
    static class AddProfileLaterListener implements View.OnClickListener {
        final DialogAddProfile dialog;

        AddProfileLaterListener(DialogAddProfile dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
