/*
 * Lets the user pick where a new cover image comes from by showing two tappable rows. The tap goes
 * to the top-level CoverChooseListener class, built with this fragment so it can reach the host
 * listener bound in onAttach.
 */
package com.ixnonix.android.fizzybeijingnights.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ixnonix.android.fizzybeijingnights.common.Constants;
import com.ixnonix.fizzybeijingnights.android.R;

/**
 * Offers camera or gallery for the cover as a two-row list, and the host activity receives the choice.
 */
public class CoverChooseDialog extends DialogFragment implements Constants {

    public interface CoverChooseListener {
        public void coverFromCamera();
        public void coverFromGallery();
    }

    CoverChooseListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach time makes a host without coverFromCamera and coverFromGallery
            // fail at once, with a message naming the interface.
            listener = (CoverChooseListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement CoverChooseListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1);
        // Row 0 is the camera, as CoverChooseListener reads it.
        arrayAdapter.add(getString(R.string.action_camera));
        // Row 1 is the gallery; the order of the adds fixes the row indexes that the click class
        // receives.
        arrayAdapter.add(getString(R.string.action_gallery));
        // Qualified so it reaches the top-level class rather than the nested interface with the
        // same simple name.
        builder.setAdapter(arrayAdapter, new com.ixnonix.android.fizzybeijingnights.dialogs.CoverChooseListener(this));
        return builder.create();
    }
}
