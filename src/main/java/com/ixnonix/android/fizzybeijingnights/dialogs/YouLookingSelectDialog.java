/*
 * Shows a four-option single-choice alert with a preselected row and reports the row checked when
 * OK is pressed to the host activity. onAttach binds the activity as the callback, onCreateDialog
 * builds the list from string resources and the "position" argument, and positiveListener reads
 * the checked row from the alert's list view.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ixnonix.android.fizzybeijingnights.common.FragmentCallback;
import com.ixnonix.fizzybeijingnights.android.R;

public class YouLookingSelectDialog extends DialogFragment implements FragmentCallback {
	public interface YouLookingChoiceListener {
		void onItemChosen(int index);
	}
	
	/**
	 * This is overwritten from the "position" argument each time the dialog is built.
	 */
	private int selectedPosition= 0;
	

	YouLookingChoiceListener listener;
	
	/**
	 * Reads the checked row when OK is pressed, so it reports the user's final tap rather than the
	 * initial selection.
	 */
	DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// pass the checked list item to the host activity
			listener.onItemChosen(((AlertDialog) dialog).getListView().getCheckedItemPosition());
		}
	};
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The host activity must implement YouLookingChoiceListener; otherwise the cast fails
			// and is rethrown with the activity's name in the message.
			listener = (YouLookingChoiceListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement AlertPositiveListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Array order fixes the index reported back: row 2 is always you_looking_2.
        final String[] priorityList = { 
        	getText(R.string.you_looking_0).toString(), 
        	getText(R.string.you_looking_1).toString(),
        	getText(R.string.you_looking_2).toString(),
        	getText(R.string.you_looking_3).toString(),
        };
        
        // getInt returns 0 when the "position" key is absent, so the first row is checked by
        // default; the fragment must have an arguments bundle set.
        this.selectedPosition = getArguments().getInt("position"); 
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    			builder.setTitle(getText(R.string.account_you_looking));
    			// The null item listener means a tap only moves the check mark, and the choice is
    			// read later by positiveListener.
    			builder.setSingleChoiceItems(priorityList, this.selectedPosition, null);
    			builder.setPositiveButton(getText(R.string.action_ok), positiveListener);
    			// A null listener on Cancel just closes the dialog without any callback.
    			builder.setNegativeButton(getText(R.string.action_cancel), null);
    			
        return builder.create();
	}
	

}
