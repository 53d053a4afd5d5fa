/*
 * An AlertDialog over a custom layout, with two buttons. Each button has a static nested handler
 * that holds this fragment. Stay only dismisses. Leave dismisses and then finishes the activity
 * the fragment is attached to.
 */
package com.ixnonix.android.fizzybeijingnights.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * "Leave without saving?" over the profile editor: leave finishes the host activity, stay only
 * closes the dialog.
 */
public class NoSaveSettingsDialog extends DialogFragment {

    /**
     * The empty constructor needed for re-creation by the framework.
     */
    public NoSaveSettingsDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_no_save_settings, null);
        view.findViewById(R.id.tv_nosave_stay).setOnClickListener(new NoSaveStayListener(this));
        view.findViewById(R.id.tv_nosave_leave).setOnClickListener(new NoSaveLeaveListener(this));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    /**
     * Static with an explicit reference, so it keeps only the dialog it closes.
     */
    static class NoSaveStayListener implements View.OnClickListener {
        final NoSaveSettingsDialog dialog;

        NoSaveStayListener(NoSaveSettingsDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Also static. It reaches the activity through the dialog at click time.
     */
    static class NoSaveLeaveListener implements View.OnClickListener {
        final NoSaveSettingsDialog dialog;

        NoSaveLeaveListener(NoSaveSettingsDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // getActivity is read after dismiss. dismiss only schedules the fragment's removal, so
            // the fragment is still attached here.
            dialog.getActivity().finish();
        }
    }
}
