/*
 * Lets the user choose which gender to show nearby from three rows (any, female, male) in a
 * single-choice AlertDialog. onAttach stores the host activity as a NearbySexListener.
 * onCreateDialog reads the stored code from the "sex" argument, turns it into a row with
 * sexToIndex and checks that row first. The OK handler, built with this fragment, acts on the
 * choice.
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

public class PeopleNearbySexDialog extends DialogFragment implements Constants {
    public interface NearbySexListener {
        public void onSexSelected(int sex);
    }

    NearbySexListener listener;
    /**
     * Stored code from the arguments, not a row index; it is 0 if the key is absent.
     */
    private int sex;
    DialogInterface.OnClickListener okListener = new PeopleNearbySexListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NearbySexListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String items[] = {
                getText(R.string.label_gender_any).toString(),
                getText(R.string.label_female).toString(),
                getText(R.string.label_male).toString(),
        };

        Bundle args = getArguments();
        sex = args.getInt("sex");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.title_dialog_nearby_sex));
        int position = sexToIndex(sex);
        // With a null item listener, taps only move the check mark until OK is pressed.
        builder.setSingleChoiceItems(items, position, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        builder.setNegativeButton(getText(R.string.action_cancel), null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Codes and rows are not in the same order: code 1 checks row 1, code 2 checks row 0, and
     * every other value, 0 included, checks row 2. Example: sex 2 checks the first row, and sex 0
     * checks the last.
     */
    private int sexToIndex(int sex) {
        int position = 2;
        switch(sex) {
            case 1:
                position = 1;
                break;
            case 2:
                position = 0;
                break;
        }
        return position;
    }

}
