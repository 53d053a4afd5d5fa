/*
 * Asks why a photo is being reported, offering four reasons in a single-choice AlertDialog.
 * onAttach keeps the host activity as a PhotoReportListener. onCreateDialog reads the photo index
 * and an optional starting reason from the arguments and checks that reason first. The choice is
 * left to the OK handler built with this fragment.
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

public class PhotoReportDialog extends DialogFragment implements Constants {
    public interface PhotoReportListener {
        public void onReport(int position, int reason);
    }

    PhotoReportListener listener;
    int position = 0;
    /**
     * Row index into items, 0 to 3, used as the row checked first.
     */
    private int reason = 0;
    DialogInterface.OnClickListener okListener = new PhotoReportClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (PhotoReportListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String items[] = {
                getText(R.string.label_profile_report_0).toString(),
                getText(R.string.label_profile_report_1).toString(),
                getText(R.string.label_profile_report_2).toString(),
                getText(R.string.label_profile_report_4).toString(),
        };

        Bundle args = getArguments();
        position = args.getInt("position");
        // Unlike position, reason has an explicit default of 0, so callers may leave it out, and
        // the first reason is then checked.
        reason = args.getInt("reason", 0);

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.label_report_dialog_title));
        // With a null item listener, taps only move the check mark until OK is pressed.
        builder.setSingleChoiceItems(items, reason, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        builder.setNegativeButton(getText(R.string.action_cancel), null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
