/*
 * Lets the user choose a sex orientation filter from five rows, with "any" first, in a
 * single-choice AlertDialog. onAttach keeps the host activity as a NearbySexOrientationListener.
 * onCreateDialog reads "sexOrientation" from the arguments and uses it directly as the row checked
 * first. The OK handler, built with this fragment, handles the choice.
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

public class PeopleNearbySexOrientationDialog extends DialogFragment implements Constants {
    public interface NearbySexOrientationListener {
        public void onSexOrientationSelected(int sexOrientation);
    }

    NearbySexOrientationListener listener;
    /**
     * Used as a row index with no conversion, so 0 is the "any" row and 1 to 4 are the listed
     * orientations; a missing key gives 0.
     */
    private int sexOrientation;
    DialogInterface.OnClickListener okListener = new PeopleNearbySexOrientationListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NearbySexOrientationListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String items[] = {
                getText(R.string.label_sex_orientation_any).toString(),
                getText(R.string.sex_orientation_1).toString(),
                getText(R.string.sex_orientation_2).toString(),
                getText(R.string.sex_orientation_3).toString(),
                getText(R.string.sex_orientation_4).toString(),
        };

        Bundle args = getArguments();
        sexOrientation = args.getInt("sexOrientation");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.title_dialog_sex_orientation_select));
        // The checked row comes straight from the argument, unlike the radius and gender dialogs,
        // which convert through a mapping method.
        builder.setSingleChoiceItems(items, sexOrientation, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        builder.setNegativeButton(getText(R.string.action_cancel), null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
