/*
 * Asks the user to confirm before deleting one photo, with Yes and No buttons and no list.
 * onAttach keeps the host activity as a PhotoDeleteListener. onCreateDialog stores the photo index
 * from the "position" argument in a package-private field. The Yes button's handler, created with
 * this fragment, runs on confirmation, and No only closes the dialog.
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

public class PhotoDeleteDialog extends DialogFragment implements Constants {
    public interface PhotoDeleteListener {
        public void onDelete(int position);
    }

    PhotoDeleteListener listener;
    /**
     * Photo index from the arguments; it is 0 when the key is missing.
     */
    int position;
    /**
     * Built when the fragment is constructed, before onAttach, and holds this fragment.
     */
    DialogInterface.OnClickListener okListener = new PhotoDeleteClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (PhotoDeleteListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // getArguments() must not be null here, or the dialog is never built.
        position = args.getInt("position");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.label_delete));
        builder.setMessage(getText(R.string.label_delete_msg));
        builder.setPositiveButton(getText(R.string.action_yes), okListener);
        builder.setNegativeButton(getText(R.string.action_no), null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
