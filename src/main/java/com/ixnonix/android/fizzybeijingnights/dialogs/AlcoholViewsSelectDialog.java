/*
 * Shows the alcohol-view labels from a string array as a titled single-choice list, with OK and
 * Cancel buttons. The row given by the "position" argument starts checked. onAttach binds the host
 * activity as the listener before onCreateDialog builds the dialog, and the OK handler is a
 * separate AlcoholViewsSelectListener object holding this fragment.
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
 * A single-choice list of views on alcohol, checked at the "position" argument. OK reports the checked row through
 * OnAlcoholViewsSelectListener (row index), cancel reports nothing. The host activity implements the listener.
 */
public class AlcoholViewsSelectDialog extends DialogFragment implements Constants {
    public interface OnAlcoholViewsSelectListener {
        public void onAlcoholViewsSelect(int alcoholViews);
    }

    OnAlcoholViewsSelectListener listener;
    private int position = 0;
    /**
     * Built once when the fragment is constructed, with this fragment as its owner, and attached
     * to the positive button in onCreateDialog.
     */
    DialogInterface.OnClickListener okListener = new AlcoholViewsSelectListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails here, at attach time, with a message naming
            // the interface, instead of at the first OK press.
            listener = (OnAlcoholViewsSelectListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnAlcoholViewsSelectListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(R.array.account_alcohol_views);
        Bundle args = getArguments();
        // A null bundle gives row 0, and so does a bundle without the "position" key.
        position = args == null ? 0 : args.getInt("position");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.account_alcohol_views));
        // With a null item listener, a tap only moves the check mark and the dialog stays open
        // until a button is pressed.
        builder.setSingleChoiceItems(items, position, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        builder.setNegativeButton(getText(R.string.action_cancel), null);
        return builder.create();
    }
}
