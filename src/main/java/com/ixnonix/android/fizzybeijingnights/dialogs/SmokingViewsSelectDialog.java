/*
 * Builds an AlertDialog list from a string-array resource and hands the checked row back to the
 * host activity. onAttach must run before onCreateDialog so that listener already holds the
 * activity when the dialog's OK handler can fire. onCreateDialog reads the first checked row from
 * the arguments and gives the positive button okListener, which holds a reference to this
 * fragment.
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
 * A single-choice list of views on smoking, checked at the "position" argument. OK reports the checked row through
 * OnSmokingViewsSelectListener (row index), cancel reports nothing. The host activity implements the listener.
 */
public class SmokingViewsSelectDialog extends DialogFragment implements Constants {
    /**
     * The index starts at 0 and matches the order of the account_smoking_views array.
     */
    public interface OnSmokingViewsSelectListener {
        public void onSmokingViewsChanged(int smokingViews);
    }

    OnSmokingViewsSelectListener listener;
    /**
     * The row checked when the dialog opens. onCreateDialog overwrites it on every build.
     */
    private int position = 0;
    /**
     * Built when the field is initialised, so it already exists when onCreateDialog passes it to
     * the positive button.
     */
    DialogInterface.OnClickListener okListener = new SmokingViewsSelectListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnSmokingViewsSelectListener) activity;
        } catch (ClassCastException e) {
            // Rethrows with the activity's name, so a host without the callback fails as soon as
            // the fragment attaches.
            throw new ClassCastException(activity.toString() + " must implement OnSmokingViewsSelectListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(R.array.account_smoking_views);
        Bundle args = getArguments();
        // With no arguments the first row is checked. A bundle without the "position" key gives 0
        // as well, because Bundle.getInt defaults to 0.
        position = args == null ? 0 : args.getInt("position");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.account_smoking_views));
        // A null item listener means a tap only moves the check mark and does not close the
        // dialog.
        builder.setSingleChoiceItems(items, position, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        // A null handler still lets AlertDialog dismiss itself on this button.
        builder.setNegativeButton(getText(R.string.action_cancel), null);
        return builder.create();
    }
}
