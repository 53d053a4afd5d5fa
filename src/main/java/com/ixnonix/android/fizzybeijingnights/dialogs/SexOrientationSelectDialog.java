/*
 * Shows four orientation labels, built in code, as a single-choice list with the row from the
 * "position" argument checked, plus OK and Cancel. The host activity becomes the listener in
 * onAttach. The OK handler, created with this fragment when the fragment is constructed, is
 * attached to the positive button.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixnonix.android.fizzybeijingnights.common.Constants;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * A single-choice list of sexual orientations, checked at the "position" argument. OK reports the checked row through
 * OnSexOrientationSelectListener (row index + 1), cancel reports nothing. The host activity implements the listener.
 */
public class SexOrientationSelectDialog extends DialogFragment implements Constants {
    public interface OnSexOrientationSelectListener {
        public void onSexOrientationChanged(int sexOrientation);
    }

    OnSexOrientationSelectListener listener;
    private int position = 0;
    /**
     * Exists before onAttach runs, and reaches the host listener only through the fragment it
     * holds.
     */
    DialogInterface.OnClickListener okListener = new SexOrientationSelectListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnSexOrientationSelectListener) activity;
        } catch (ClassCastException e) {
            // A host missing the interface fails at attach time with a message naming it.
            throw new ClassCastException(activity.toString() + " must implement OnSexOrientationSelectListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Row i shows sex_orientation_(i+1), so position 2 checks the third row,
        // sex_orientation_3.
        String[] items = new String[]{getString(R.string.sex_orientation_1), getString(R.string.sex_orientation_2), getString(R.string.sex_orientation_3), getString(R.string.sex_orientation_4)};
        Bundle args = getArguments();
        // A null bundle gives row 0; values 0 to 3 address these four rows.
        position = args == null ? 0 : args.getInt("position");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.account_orientation));
        // No item listener, so tapping only moves the check and the dialog waits for a button.
        builder.setSingleChoiceItems(items, position, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        builder.setNegativeButton(getText(R.string.action_cancel), null);
        return builder.create();
    }
}
