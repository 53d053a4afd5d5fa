/*
 * Shows a fixed custom layout in an AlertDialog whose single button's handler receives this
 * fragment.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Asks for the password in both fields; OK only closes (NoPwdDismissClickListener).
 */
public class DialogNoPwd extends DialogFragment {

    /**
     * The empty constructor the framework needs for re-creation.
     */
    public DialogNoPwd() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_no_pwd, null);
        // The handler holds the fragment so it can dismiss it.
        view.findViewById(R.id.tv_nopwd_ok).setOnClickListener(new NoPwdDismissClickListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
