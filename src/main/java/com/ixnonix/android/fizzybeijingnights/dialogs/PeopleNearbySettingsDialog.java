/*
 * Lets the user pick a nearby search radius from five presets in a single-choice AlertDialog.
 * onAttach stores the host activity as a NearbyDistanceListener. onCreateDialog reads the current
 * distance from the "distance" argument, turns it into a row with distanceToIndex and checks that
 * row first. The OK handler, which holds this fragment, acts on the choice.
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

public class PeopleNearbySettingsDialog extends DialogFragment implements Constants {
    public interface NearbyDistanceListener {
        public void onDistanceSelected(int distance);
    }

    NearbyDistanceListener listener;
    /**
     * Raw distance value from the arguments, not a row index; it is 0 if the key is missing.
     */
    private int distance;
    DialogInterface.OnClickListener okListener = new PeopleNearbySettingsListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NearbyDistanceListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertPositiveListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String items[] = {
                getText(R.string.dialog_nearby_0).toString(),
                getText(R.string.dialog_nearby_1).toString(),
                getText(R.string.dialog_nearby_2).toString(),
                getText(R.string.dialog_nearby_3).toString(),
                getText(R.string.dialog_nearby_4).toString(),
        };

        Bundle args = getArguments();
        distance = args.getInt("distance");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getText(R.string.title_dialog_nearby));
        int position = distanceToIndex(distance);
        // With a null item listener, taps only move the check mark until OK is pressed.
        builder.setSingleChoiceItems(items, position, null);
        builder.setPositiveButton(getText(R.string.action_ok), okListener);
        builder.setNegativeButton(getText(R.string.action_cancel), null);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Maps the five distances 50, 100, 250, 500 and 1000 to rows 0 to 4, in the same order as
     * items. Any other value, such as 300, or 0 from a missing key, falls back to row 0. Example:
     * 500 gives row 3.
     */
    private int distanceToIndex(int distance) {
        int position = 0;
        switch(distance) {
            case 50:
                position = 0;
                break;
            case 100:
                position = 1;
                break;
            case 250:
                position = 2;
                break;
            case 500:
                position = 3;
                break;
            case 1000:
                position = 4;
                break;
        }
        return position;
    }

}
