/*
 * Lets the user pick one of seven levels in a single-choice AlertDialog, with the row from the
 * "position" argument checked first. onAttach stores the host activity as an
 * ImportantSelectListener. onCreateDialog reads the argument and builds the list, and the OK
 * button's handler, built with this fragment, acts on the choice. Cancel only closes the dialog.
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

public class ImportantInOthersSelectDialog extends DialogFragment implements Constants {
    public interface ImportantSelectListener {
        public void onSelect(int selected);
    }
    ImportantSelectListener listener;
    /**
     * Index of the row checked at start, 0 to 6 for the seven items; it stays 0 until
     * onCreateDialog reads the arguments.
     */
    private int position = 0;
    /**
     * Created when the fragment is constructed, before onAttach runs, and holds this fragment.
     */
    DialogInterface.OnClickListener okListener = new ImportantInOthersSelectListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ImportantSelectListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String items[] = {
                getText(R.string.important_in_others_0).toString(),
                getText(R.string.important_in_others_1).toString(),
                getText(R.string.important_in_others_2).toString(),
                getText(R.string.important_in_others_3).toString(),
                getText(R.string.important_in_others_4).toString(),
                getText(R.string.important_in_others_5).toString(),
                getText(R.string.important_in_others_6).toString(),
        };

        Bundle args = getArguments();
        // Arguments must be set before the dialog is shown, because with none getArguments()
        // returns null and this line throws; a missing key yields 0, the first row.
        position = args.getInt("position");
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.account_important_in_others));
        // With a null item listener, taps only move the check mark, and nothing is reported until
        // OK is pressed.
        builder.setSingleChoiceItems(items, position, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        builder.setNegativeButton(getText(R.string.action_cancel), null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
